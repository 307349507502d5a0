// Stand-in for Minecraft 1.20.1: what a Component holds.
package net.minecraft.network.chat;

public interface ComponentContents {

    String text();

    record Literal(String text) implements ComponentContents {
    }
}
