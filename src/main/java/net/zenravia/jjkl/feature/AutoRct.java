package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyReverseCursedTechniqueOnKeyReleasedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Auto Reverse Cursed Technique. While enabled, starts channelling RCT whenever the
 * player is alive and below max health, has a curse power maximum above 150 and at
 * least 10 curse power, and no technique is active. RCT started this way is stopped
 * once these conditions no longer hold.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class AutoRct {

    /** Persistent flag in {@code player.getPersistentData()}. */
    public static final String FLAG = "jjkl:auto_rct";

    /**
     * RCT was started by Auto RCT rather than the player, so it is safe to stop.
     * A player who is channelling RCT themselves keeps ownership of it.
     */
    public static final String SELF_STARTED = "jjkl:auto_rct_self";

    private static final String ADVANCEMENT = "jjkl:auto_rct";
    private static final String TEACHER = "jujutsucraft:okkotsu_yuta_culling_game";

    /** The curse power maximum must be strictly greater than this. */
    private static final double MIN_CURSE_POWER_MAX = 150;
    private static final double MIN_CURSE_POWER = 10;

    private AutoRct() {
    }

    /** Server: toggles the flag and, when switching off, stops RCT if it was started. */
    public static void toggle(ServerPlayer player) {
        if (!Jjc.hasAdvancement(player, ADVANCEMENT)) {
            player.m_5661_(Component.m_237115_("message.jjkl.auto_rct.locked"), true);
            return;
        }
        CompoundTag data = player.getPersistentData();
        boolean on = !data.m_128471_(FLAG);
        data.m_128379_(FLAG, on);
        // Switching off releases RCT only when this feature started it. A player's own channel
        // keeps running.
        if (!on) stop(player);
        player.m_5661_(Component.m_237115_(on ? "message.jjkl.auto_rct.on" : "message.jjkl.auto_rct.off"), true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        // This runs on every tick while off. stop() returns at once unless ownership is still
        // marked.
        if (!data.m_128471_(FLAG)) {
            stop(player);
            return;
        }

        boolean channeling = Jjc.hasEffect(player, JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE);
        if (!channeling) {
            // Ownership only exists while RCT is actually running.
            data.m_128379_(SELF_STARTED, false);
            if (shouldChannel(player)) {
                KeyReverseCursedTechniqueOnKeyPressedProcedure.execute(player);
                // Ownership is taken only if the press actually applied the effect. If it was
                // refused, nothing is marked and nothing will be released.
                data.m_128379_(SELF_STARTED, Jjc.hasEffect(player, JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE));
            }
        } else if (data.m_128471_(SELF_STARTED) && !shouldChannel(player)) {
            // RCT started by auto-RCT is no longer needed.
            stop(player);
        }
    }

    /** Releases RCT, but only if this auto-RCT started it. */
    private static void stop(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(SELF_STARTED)) return;
        KeyReverseCursedTechniqueOnKeyReleasedProcedure.execute(player);
        // Cleared after the release so the same RCT is never released twice.
        data.m_128379_(SELF_STARTED, false);
    }

    private static boolean shouldChannel(ServerPlayer player) {
        if (Jjc.hasEffect(player, JujutsucraftModMobEffects.CURSED_TECHNIQUE)) return false;
        // Any selected skill other than 0 blocks auto-RCT.
        if (Jjc.skill(player) != 0.0) return false;
        if (!player.m_6084_()) return false;
        // Strictly greater: a maximum of exactly 150 never qualifies.
        if (Jjc.cursePowerMax(player) <= MIN_CURSE_POWER_MAX) return false;
        // 10 or more curse power is enough.
        if (Jjc.cursePower(player) < MIN_CURSE_POWER) return false;
        // Once health is full this returns false, which stops an auto-started channel.
        return player.m_21223_() < player.m_21233_();
    }

    /** Killing Okkotsu Yuta in the Culling Game awards the Auto RCT advancement. */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Only kills credited to a server player award the advancement.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer)) return;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (id == null || !id.toString().equals(TEACHER)) return;
        Jjc.award(killer, ADVANCEMENT);
    }
}
