// Stand-in for Minecraft 1.20.1: collects one shape's vertices and colour.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

/**
 * Keeps a single colour for the whole shape, while Minecraft stores a colour with each vertex.
 */
public class BufferBuilder implements VertexConsumer {

    int vertices;
    int colour;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices = 0;
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        vertices++;
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        colour = Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
        return this;
    }

    @Override
    public void m_5752_() {
    }
}
