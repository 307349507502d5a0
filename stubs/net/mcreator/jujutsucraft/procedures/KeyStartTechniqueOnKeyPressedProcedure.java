// Stand-in for Jujutsu Craft: the start-technique key begins the selected skill.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class KeyStartTechniqueOnKeyPressedProcedure {

    private KeyStartTechniqueOnKeyPressedProcedure() {}

    public static void execute(Level world, double x, double y, double z, Entity entity) {
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            double technique = vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique;
            entity.getPersistentData().m_128347_("skill", technique * 100 + vars.PlayerSelectCurseTechnique);
        });
        entity.getPersistentData().m_128379_("PRESS_Z", true);
        if (entity instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), Integer.MAX_VALUE, 0, false, false));
        }
    }
}
