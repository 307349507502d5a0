// Stand-in for Minecraft 1.20.1: a vertex layout and how vertices join into shapes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {

    public enum Mode {
        LINES, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
