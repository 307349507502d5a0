// Stand-in for Minecraft 1.20.1: every data/<namespace>/advancements/**.json on the classpath.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class ServerAdvancementManager {

    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        ResourceManager.read("data", ".json").forEach((path, json) -> {
            String[] parts = path.split("/", 3);
            if (parts.length < 3 || !parts[1].equals("advancements")) return;
            ResourceLocation id = new ResourceLocation(parts[0], parts[2].substring(0, parts[2].length() - 5));
            // Passes on only the criteria names, while Minecraft also reads parent, rewards and
            // requirements from the file.
            advancements.put(id, new Advancement(id,
                    JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("criteria").keySet()));
        });
    }

    /** Null when unknown. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
