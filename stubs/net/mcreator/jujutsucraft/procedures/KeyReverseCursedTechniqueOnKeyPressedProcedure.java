// Stand-in for Jujutsu Craft: the RCT key starts reverse cursed technique.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class KeyReverseCursedTechniqueOnKeyPressedProcedure {

    private KeyReverseCursedTechniqueOnKeyPressedProcedure() {}

    public static void execute(Entity entity) {
        if (entity instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get(), Integer.MAX_VALUE, 0, false, false));
        }
    }
}
