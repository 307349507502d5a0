// Stand-in for Minecraft 1.20.1: chat text, literal or translated from the en_us.json lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.packs.resources.ResourceManager;

/**
 * A class here, while Minecraft's Component is an interface.
 */
public class Component {

    private static Map<String, String> language;

    private final ComponentContents contents;

    protected Component(ComponentContents contents) {
        this.contents = contents;
    }

    public static Component m_237113_(String text) {
        return new Component(new ComponentContents.Literal(text));
    }

    public static Component m_237115_(String key) {
        return new Component(new TranslatableContents(key, new Object[0]));
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(new TranslatableContents(key, args));
    }

    public ComponentContents m_214077_() {
        return contents;
    }

    /** The text as the player reads it. */
    public String getString() {
        return contents.text();
    }

    @Override
    public String toString() {
        return getString();
    }

    /** A missing key reads as the key itself. */
    public static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            // Reads only en_us.json from every namespace, once, while Minecraft follows the chosen
            // language and reloads it with resource packs.
            ResourceManager.read("assets", "lang/en_us.json").values().forEach(json ->
                    JsonParser.parseString(json).getAsJsonObject().entrySet()
                            .forEach(e -> language.put(e.getKey(), e.getValue().getAsString())));
        }
        return language.getOrDefault(key, key);
    }
}
