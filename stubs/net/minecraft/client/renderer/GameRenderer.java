// Stand-in for Minecraft 1.20.1: the game renderer and its camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {

    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();

    private final Camera mainCamera = new Camera();

    public Camera m_109153_() {
        return mainCamera;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }
}
