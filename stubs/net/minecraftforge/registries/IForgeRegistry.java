// Stand-in for Forge 47 (1.20.1): a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {

    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public <V extends T> V register(String id, V value) {
        ResourceLocation key = new ResourceLocation(id);
        if (byId.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        byValue.put(value, key);
        return value;
    }

    /** Null when the value is not registered. */
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    /** Null when the id is not registered. */
    public T getValue(ResourceLocation id) {
        return byId.get(id);
    }
}
