// Stand-in for Minecraft 1.20.1: input keys; isKeyDown answers the host's physical key state.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public final class InputConstants {

    public static final Key f_84822_ = new Key(Type.KEYSYM, -1);

    private InputConstants() {}

    public static boolean m_84830_(long window, int key) {
        return Minecraft.m_91087_().isKeyDown(key);
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }

    public record Key(Type m_84868_, int m_84873_) {
    }
}
