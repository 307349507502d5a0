// Stand-in for Minecraft 1.20.1: a fixed-width font, 6 px a character and 9 px a line.
package net.minecraft.client.gui;

public class Font {

    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public String m_92834_(String text, int width) {
        return text.substring(0, Math.min(text.length(), Math.max(0, width / 6)));
    }
}
