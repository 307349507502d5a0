// Stand-in for Minecraft 1.20.1: the built-in vertex layouts.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {

    public static final VertexFormat f_85815_ = new VertexFormat();

    private DefaultVertexFormat() {}
}
