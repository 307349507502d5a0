package net.zenravia.jjkl.feature;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reverse Cursed Technique: Burnout. Holding the input charges a channel; if it
 * completes (100 ticks) the player loses the Unstable and Cooldown Time effects and
 * one burnout use is counted. Releasing early resets the charge. Once 5 uses have
 * piled up, the player receives brain damage and the tally resets.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class Burnout {

    /** Persistent burnout-use tally. */
    public static final String USES = "jjkl:burnout_uses";
    /** Charge countup. */
    public static final String CHARGE = "jjkl:burnout_charge";

    private static final String ADVANCEMENT = "jjkl:rct_burnout";
    private static final String TEACHER = "jujutsucraft:hakari_kinji";

    /** Channel length: 100 ticks, i.e. 5 seconds. */
    private static final int CHARGE_TICKS = 100;
    /** Burnout uses before brain damage is applied. */
    private static final int USES_BEFORE_DAMAGE = 5;
    private static final int BRAIN_DAMAGE_TICKS = 6000;
    private static final int BRAIN_DAMAGE_LEVELS = 3;

    /** Server-side: players whose input is currently held down. Never persisted. */
    private static final Set<UUID> holding = ConcurrentHashMap.newKeySet();

    private Burnout() {
    }

    /** Server: input down / up. Release always takes effect; press is advancement-gated. */
    public static void setHeld(ServerPlayer player, boolean held) {
        // A release always goes through, even without the advancement, so a hold can never get
        // stuck.
        if (!held) {
            release(player);
        } else if (Jjc.hasAdvancement(player, ADVANCEMENT)) {
            holding.add(player.m_20148_());
        } else {
            player.m_5661_(Component.m_237115_("message.jjkl.burnout.locked"), false);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        CompoundTag data = player.getPersistentData();
        // The fifth success only raises the tally. The damage is applied at the start of the
        // following tick.
        if (data.m_128451_(USES) >= USES_BEFORE_DAMAGE) {
            // Adds 3 to the current brain damage amplifier and lasts 6000 ticks (5 minutes).
            Jjc.addEffect(player, JujutsucraftModMobEffects.BRAIN_DAMAGE, BRAIN_DAMAGE_TICKS,
                    Jjc.amplifier(player, JujutsucraftModMobEffects.BRAIN_DAMAGE) + BRAIN_DAMAGE_LEVELS);
            player.m_5661_(Component.m_237115_("message.jjkl.burnout.failed"), true);
            // The tally resets, so damage comes once per 5 uses.
            data.m_128405_(USES, 0);
        }

        // The charge reaches 100 during a tick; it completes on the next tick, before the hold
        // check. Releasing in between zeroes it first.
        if (data.m_128451_(CHARGE) >= CHARGE_TICKS) {
            Jjc.removeEffect(player, JujutsucraftModMobEffects.UNSTABLE);
            Jjc.removeEffect(player, JujutsucraftModMobEffects.COOLDOWN_TIME);
            player.m_5661_(Component.m_237115_("message.jjkl.burnout.success"), true);
            data.m_128405_(USES, data.m_128451_(USES) + 1);
            // Clears the hold too, so each further use needs a fresh press.
            release(player);
            return;
        }

        if (!holding.contains(player.m_20148_())) return;
        // Brain damage, including damage from burnout itself, stops charging and drops the hold.
        if (Jjc.hasEffect(player, JujutsucraftModMobEffects.BRAIN_DAMAGE)) {
            player.m_5661_(Component.m_237115_("message.jjkl.burnout.brain_damage"), true);
            release(player);
            return;
        }

        int charge = data.m_128451_(CHARGE) + 1;
        data.m_128405_(CHARGE, charge);
        // The shown percentage uses integer division: charge 37 of 100 shows 37, and charge 1
        // shows 1.
        player.m_5661_(Component.m_237110_("message.jjkl.burnout.charging",
                (charge * 100) / CHARGE_TICKS), true);
    }

    /** Server: stops holding and resets the charge. */
    private static void release(ServerPlayer player) {
        holding.remove(player.m_20148_());
        player.getPersistentData().m_128405_(CHARGE, 0);
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (!(event.getSource().m_7639_() instanceof ServerPlayer killer)) return;
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (id == null || !id.toString().equals(TEACHER)) return;
        Jjc.award(killer, ADVANCEMENT);
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        holding.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Both the old and new player IDs are dropped, so a cloned player starts with no held
        // input.
        holding.remove(event.getEntity().m_20148_());
        holding.remove(event.getOriginal().m_20148_());
    }
}
