// Stand-in for Minecraft 1.20.1: takes vertices one by one.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {

    VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z);

    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    void m_5752_();
}
