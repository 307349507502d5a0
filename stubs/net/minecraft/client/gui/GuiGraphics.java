// Stand-in for Minecraft 1.20.1: draws GUI text and fills; here, records them in the frame.
package net.minecraft.client.gui;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // Records only x1, y1 and colorFrom, ignoring x2, y2 and colorTo, while Minecraft paints
        // the whole rectangle shading between both colors.
        Minecraft.m_91087_().frame().add(new Minecraft.Drawn("fill", null, x1, y1, colorFrom, 4));
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        Minecraft.m_91087_().frame().add(new Minecraft.Drawn("text", text, at.x, at.y, color, 0));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }
}
