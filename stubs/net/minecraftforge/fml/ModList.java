// Stand-in for Forge 47 (1.20.1): which mods are loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModList {

    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>(List.of("minecraft", "forge", "jujutsucraft"));

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modid) {
        return loaded.contains(modid);
    }

    /** The host adds a mod id, as if that mod were installed. */
    public void setLoaded(String modid, boolean isLoaded) {
        if (isLoaded) loaded.add(modid);
        else loaded.remove(modid);
    }
}
