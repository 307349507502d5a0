// Stand-in for Minecraft 1.20.1: a screen with a title, a size, a font and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Screen {

    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** Sizes the screen and lets it add its widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.font;
        children.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<GuiEventListener> children() {
        return Collections.unmodifiableList(children);
    }

    public void removeWidget(GuiEventListener widget) {
        children.remove(widget);
    }

    public boolean m_7043_() {
        return true;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Ignores every click; Minecraft passes it on to the widget under the mouse.
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            m_7379_();
            return true;
        }
        return false;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int y = 20;
        for (GuiEventListener widget : children) {
            // Draws only each Button's text, centered and stacked 24 px apart from y 44, rather
            // than drawing widgets at their own positions as Minecraft does.
            if (widget instanceof Button button) graphics.m_280653_(f_96547_, button.m_6035_(), f_96543_ / 2, y += 24, 0xFFFFFFFF);
        }
    }
}
