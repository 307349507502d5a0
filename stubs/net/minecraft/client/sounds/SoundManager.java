// Stand-in for Minecraft 1.20.1: plays sounds listed in assets/<namespace>/sounds.json; logs unknown ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {

    /** Sounds played, by id. */
    public final List<String> played = new ArrayList<>();
    /** Sounds asked for that no sounds.json lists. */
    public final List<String> unknown = new ArrayList<>();

    /** The sound names each namespace's sounds.json files list, read once. */
    private final Map<String, Set<String>> listed = new HashMap<>();

    public void play(ResourceLocation id) {
        boolean known = listed.computeIfAbsent(id.getNamespace(), namespace -> {
            Set<String> names = new HashSet<>();
            ResourceManager.read("assets/" + namespace, "sounds.json").values()
                    .forEach(json -> names.addAll(JsonParser.parseString(json).getAsJsonObject().keySet()));
            return names;
        }).contains(id.getPath());
        if (known) {
            played.add(id.toString());
            System.out.println("[sound] " + id);
        } else {
            unknown.add(id.toString());
            System.out.println("[SoundEngine] Unable to play unknown soundEvent: " + id);
        }
    }
}
