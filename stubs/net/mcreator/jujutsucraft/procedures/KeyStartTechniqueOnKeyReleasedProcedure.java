// Stand-in for Jujutsu Craft: the start-technique key is let go.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public final class KeyStartTechniqueOnKeyReleasedProcedure {

    private KeyStartTechniqueOnKeyReleasedProcedure() {}

    public static void execute(Entity entity) {
        entity.getPersistentData().m_128379_("PRESS_Z", false);
    }
}
