// Stand-in for Jujutsu Craft: the RCT key is let go.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class KeyReverseCursedTechniqueOnKeyReleasedProcedure {

    private KeyReverseCursedTechniqueOnKeyReleasedProcedure() {}

    public static void execute(Entity entity) {
        if (entity instanceof LivingEntity living) living.m_21195_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());
    }
}
