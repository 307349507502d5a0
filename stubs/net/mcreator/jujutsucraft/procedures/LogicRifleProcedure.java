// Stand-in for Jujutsu Craft: whether the main hand holds one of its rifles.
package net.mcreator.jujutsucraft.procedures;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public final class LogicRifleProcedure {

    private LogicRifleProcedure() {}

    public static boolean execute(Level world, Entity entity) {
        return entity instanceof LivingEntity living && living.m_21205_().m_150930_(JujutsucraftModItems.RIFLE.get());
    }
}
