// Stand-in for Minecraft 1.20.1: plays sounds listed in assets/<namespace>/sounds.json; logs unknown ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SoundManager {

    /** Sounds played, by id. */
    public final List<String> played = new ArrayList<>();
    /** Sounds asked for that no sounds.json lists. */
    public final List<String> unknown = new ArrayList<>();

    public void play(ResourceLocation id) {
        boolean known = ResourceManager.read("assets/" + id.getNamespace(), "sounds.json").values().stream()
                .anyMatch(json -> JsonParser.parseString(json).getAsJsonObject().has(id.getPath()));
        if (known) {
            played.add(id.toString());
            System.out.println("[sound] " + id);
        } else {
            unknown.add(id.toString());
            System.out.println("[SoundEngine] Unable to play unknown soundEvent: " + id);
        }
    }
}
