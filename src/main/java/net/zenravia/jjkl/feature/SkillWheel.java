/*
 * Lists a player's skill slots by stepping the selection with Jjc.cycleSkill, reading each slot
 * until one repeats, and then cycling back to the starting slot. Placeholder and separator names
 * are then removed, along with M1Combat's hidden slots when its rule is on, and the list is sorted
 * by slot number. select uses the same cycling to reach a requested slot and returns to the start
 * if that slot never comes up. restore stops after MAX_SLOTS steps, so the selection changes if
 * the start slot is not reached within that many.
 */
package net.zenravia.jjkl.feature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.zenravia.jjkl.util.Jjc;
import net.minecraft.server.level.ServerPlayer;

public final class SkillWheel {
    public static final int MAX_SLOTS = 22;

    private SkillWheel() {
    }

    public record Entry(double slot, String name, double cost, boolean passive, boolean physical) {
    }

    public static List<Entry> read(ServerPlayer player) {
        List<Entry> result = new ArrayList<>();
        // A locked selection is not cycled, so only the current entry is returned.
        if (Jjc.skillLocked(player)) {
            result.add(current(player));
            return result;
        }

        double start = Jjc.selectedSkill(player);
        Set<Double> seen = new HashSet<>();
        seen.add(start);
        result.add(current(player));
        // Example with slots 0 to 4 and a start of 3: it records 4, 0, 1 and 2, then meets 3 again
        // and stops.
        for (int i = 0; i < MAX_SLOTS; i++) {
            Jjc.cycleSkill(player);
            double slot = Jjc.selectedSkill(player);
            if (!seen.add(slot)) {
                break;
            }
            result.add(current(player));
        }
        restore(player, start);

        // Filtering happens after restore, so hidden and separator slots still count during
        // cycling and only leave the returned list.
        result.removeIf(entry -> entry.name() == null
                || entry.name().isBlank()
                || entry.name().startsWith("-----"));
        if (M1Combat.enabled(player)) {
            result.removeIf(entry -> M1Combat.hiddenSlot(entry.slot()));
        }
        result.sort(Comparator.comparingDouble(Entry::slot));
        return result;
    }

    public static void select(ServerPlayer player, double slot) {
        double start = Jjc.selectedSkill(player);
        for (int i = 0; i < MAX_SLOTS; i++) {
            // The check comes before each cycle, so a slot that is already selected returns
            // without moving. A slot that never appears ends in restore.
            if (Jjc.selectedSkill(player) == slot) {
                return;
            }
            Jjc.cycleSkill(player);
        }
        restore(player, start);
    }

    private static Entry current(ServerPlayer player) {
        return new Entry(
                Jjc.selectedSkill(player),
                Jjc.selectedSkillName(player),
                Jjc.selectedSkillCost(player),
                Jjc.selectedSkillPassive(player),
                Jjc.selectedSkillPhysical(player));
    }

    private static void restore(ServerPlayer player, double target) {
        for (int i = 0; i < MAX_SLOTS; i++) {
            if (Jjc.selectedSkill(player) == target) {
                return;
            }
            Jjc.cycleSkill(player);
        }
    }
}
