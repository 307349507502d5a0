// Stand-in for Minecraft 1.20.1: draws what its builder holds; here, records it in the frame.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.Minecraft;

public class Tesselator {

    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return builder;
    }

    public void m_85914_() {
        Minecraft.m_91087_().frame().add(new Minecraft.Drawn("shape", null, 0, 0, builder.colour, builder.vertices));
        builder.vertices = 0;
    }
}
