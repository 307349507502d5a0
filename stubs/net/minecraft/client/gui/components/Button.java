// Stand-in for Minecraft 1.20.1: a button with a text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {

    private final Component message;

    /**
     * Unlike Minecraft's Button, takes no position, size or press action.
     */
    public Button(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }
}
