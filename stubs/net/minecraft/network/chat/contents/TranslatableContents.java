// Stand-in for Minecraft 1.20.1: a translation key with its %s arguments.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {

    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        String format = Component.translate(key);
        try {
            // Uses Java's String.format, so specifiers such as %d also work, while Minecraft's own
            // parser accepts only %s, %n$s and %%.
            return String.format(format, shown);
        } catch (java.util.IllegalFormatException e) {
            return format;
        }
    }
}
