// Stand-in for Jujutsu Craft: the player variables capability and the world's variables.
package net.mcreator.jujutsucraft.network;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;

public final class JujutsucraftModVariables {

    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>();

    private JujutsucraftModVariables() {}

    public static class PlayerVariables {

        public double PlayerCursePower;
        public double PlayerCursePowerFormer;
        public double PlayerCurseTechnique;
        public double PlayerCurseTechnique2;
        public boolean SecondTechnique;
        public double PlayerSelectCurseTechnique;
        public String PlayerSelectCurseTechniqueName = "";
        public double PlayerSelectCurseTechniqueCost;
        public boolean PassiveTechnique;
        public boolean PhysicalAttack;
        public boolean noChangeTechnique;
        public double PlayerLevel;

        /** Copies the server player's values to its client's copy. */
        public void syncPlayerVariables(Entity entity) {
            // Copies the fields straight into the local player's copy, where the mod sends a sync
            // packet to that player instead.
            Entity local = Minecraft.m_91087_().f_91074_;
            if (entity instanceof ServerPlayer && local != null && local.m_20148_().equals(entity.m_20148_())) {
                local.getCapability(PLAYER_VARIABLES_CAPABILITY).ifPresent(this::copyTo);
            }
        }

        public void copyTo(PlayerVariables other) {
            try {
                for (Field field : PlayerVariables.class.getFields()) field.set(other, field.get(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class MapVariables {

        private static final Map<Level, MapVariables> BY_LEVEL = new WeakHashMap<>();

        public double DomainExpansionRadius = 16;

        public static MapVariables get(Level level) {
            return BY_LEVEL.computeIfAbsent(level, l -> new MapVariables());
        }
    }
}
