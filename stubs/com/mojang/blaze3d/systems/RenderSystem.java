// Stand-in for Minecraft 1.20.1: render state; these calls only set it.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public final class RenderSystem {

    private static boolean blend;
    private static Supplier<ShaderInstance> shader;

    private RenderSystem() {}

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * This stub's body is empty, while Minecraft's sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        // This stub stores the supplier without calling it, while Minecraft stores the shader that
        // the supplier returns.
        shader = supplier;
    }
}
