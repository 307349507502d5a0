// Stand-in for Minecraft 1.20.1: a named key binding; one click is queued per press.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {

    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final InputConstants.Key key;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.key = new InputConstants.Key(type, keyCode);
        ALL.add(this);
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public boolean m_90857_() {
        return down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A press or release of a key reaches every mapping bound to it. */
    static void set(InputConstants.Type type, int keyCode, boolean pressed) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key.m_84868_() != type || mapping.key.m_84873_() != keyCode) continue;
            mapping.down = pressed;
            if (pressed) mapping.clickCount++;
        }
    }

    static void releaseAll() {
        ALL.forEach(mapping -> mapping.down = false);
    }
}
