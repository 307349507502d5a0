// Stand-in for Jujutsu Craft: clears a skill's counters cnt1 to cnt10.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public final class ResetCounterProcedure {

    private ResetCounterProcedure() {}

    public static void execute(Entity entity) {
        for (int i = 1; i <= 10; i++) entity.getPersistentData().m_128347_("cnt" + i, 0);
    }
}
