// Stand-in for Minecraft 1.20.1: one player's progress on one advancement.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {

    private final Set<String> remaining;

    public AdvancementProgress(Advancement advancement) {
        remaining = new LinkedHashSet<>(advancement.criteria());
    }

    /**
     * True when there are no criteria, unlike Minecraft, which gives false.
     */
    public boolean m_8193_() {
        return remaining.isEmpty();
    }

    public Iterable<String> m_8219_() {
        return remaining;
    }

    public boolean grant(String criterion) {
        return remaining.remove(criterion);
    }
}
