package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Auto Domain Clash. While enabled, when the player is near another domain (a domain
 * entity or anyone holding the domain effect within a 32-block box) and is not busy,
 * automatically starts charging a Domain Expansion on skill slot 20. The charge is held
 * until the domain opens, the skill is cancelled, the technique effect ends, or
 * {@link #MAX_HOLD_TICKS} runs out.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class AutoClash {

    /** Toggle flag in {@code player.getPersistentData()}. */
    public static final String FLAG = "jjkl:auto_clash";

    /** Auto-clash hold currently charging this player's domain. */
    private static final String HOLDING = "jjkl:auto_clash_holding";
    /** Ticks the current auto-clash hold has lasted. */
    private static final String HELD_TICKS = "jjkl:auto_clash_held";

    private static final String ADVANCEMENT = "jujutsucraft:mastery_domain_expansion";
    private static final String DOMAIN_ENTITY = "jujutsucraft:domain_expansion_entity";

    /** Skill slot holding the Domain Expansion ability. */
    private static final int DOMAIN_ABILITY = 20;
    /** Safety cap on the hold length. */
    private static final int MAX_HOLD_TICKS = 40; // 2 seconds
    /** Half-size of the box searched for a foreign domain. */
    private static final double SEARCH_RADIUS = 32;
    /** Technique IDs auto-clash never fires for. */
    private static final double[] NO_DOMAIN_TECHNIQUES = {16, 17, 30, 31, 37};

    private AutoClash() {
    }

    /** Server: toggles auto-clash. */
    public static void toggle(ServerPlayer player) {
        // Without the advancement the flag is left untouched and only the locked message is shown.
        if (!Jjc.hasAdvancement(player, ADVANCEMENT)) {
            player.m_5661_(Component.m_237115_("message.jjkl.auto_clash.locked"), true);
            return;
        }
        CompoundTag data = player.getPersistentData();
        boolean on = !data.m_128471_(FLAG);
        data.m_128379_(FLAG, on);
        player.m_5661_(Component.m_237115_(on ? "message.jjkl.auto_clash.on" : "message.jjkl.auto_clash.off"), true);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side runs, so each player is handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Finish a pending auto-clash charge first.
        if (holdCharge(player)) return;
        // Checked after the pending hold, so switching auto-clash off mid-charge still lets that
        // hold run out and release the press.
        if (!player.getPersistentData().m_128471_(FLAG)) return;

        // busy() includes the technique effect, which a charge itself adds, so a charge already
        // under way is never started again.
        if (busy(player) || !insideForeignDomain(player)) return;
        // No technique, or a technique without a domain: nothing to clash with.
        double technique = Jjc.activeTechnique(player);
        // A technique of zero or below counts as none.
        if (technique <= 0 || hasNoDomain(technique)) return;

        // Begin the charge on the domain slot.
        Jjc.setPressZ(player, true);
        // The skill number is derived from the active technique together with slot 20.
        Jjc.setSkill(player, Jjc.skillNumber(technique, DOMAIN_ABILITY));
        Jjc.resetCounters(player);
        // The effect gets the longest possible duration so it never runs out during the hold.
        // holdCharge ends the hold as soon as it is lost.
        Jjc.addEffect(player, JujutsucraftModMobEffects.CURSED_TECHNIQUE, Integer.MAX_VALUE, 0);
        CompoundTag data = player.getPersistentData();
        // Setting HOLDING routes every later tick through holdCharge until the hold ends, so no
        // second charge can start meanwhile.
        data.m_128379_(HOLDING, true);
        data.m_128405_(HELD_TICKS, 0);
    }

    /**
     * Holds an auto-clash charge until the domain opens or {@link #MAX_HOLD_TICKS} runs
     * out.
     *
     * @return true if a hold was pending this tick, false if nothing was pending
     */
    private static boolean holdCharge(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(HOLDING)) return false;

        // The count rises before the checks, so ticks 1 to 39 re-press and tick 40 releases at the
        // latest.
        int held = data.m_128451_(HELD_TICKS) + 1;
        data.m_128405_(HELD_TICKS, held);

        // The charge ends when the domain opens, the skill is cancelled, the
        // technique effect is gone, or the cap is reached.
        boolean done = Jjc.hasEffect(player, JujutsucraftModMobEffects.DOMAIN_EXPANSION)
                || Jjc.skill(player) == 0.0
                || !Jjc.hasEffect(player, JujutsucraftModMobEffects.CURSED_TECHNIQUE)
                || held >= MAX_HOLD_TICKS;
        // Both keys are reset and the press is released, so the next tick may start a fresh charge
        // if a foreign domain is still near.
        if (done) {
            data.m_128379_(HOLDING, false);
            data.m_128405_(HELD_TICKS, 0);
            Jjc.setPressZ(player, false);
            return true;
        }

        // The press is reasserted on every pending tick so the charge stays held.
        Jjc.setPressZ(player, true);
        return true;
    }

    /** True while the player is unstable, brain-damaged, in a domain or using a technique. */
    private static boolean busy(ServerPlayer player) {
        return Jjc.hasEffect(player, JujutsucraftModMobEffects.UNSTABLE)
                || Jjc.hasEffect(player, JujutsucraftModMobEffects.BRAIN_DAMAGE)
                || Jjc.hasEffect(player, JujutsucraftModMobEffects.DOMAIN_EXPANSION)
                || Jjc.hasEffect(player, JujutsucraftModMobEffects.CURSED_TECHNIQUE);
    }

    /** One broad sweep for a domain entity, or anyone holding the domain effect. */
    private static boolean insideForeignDomain(ServerPlayer player) {
        // The player's box is grown by SEARCH_RADIUS on every side, so the search is a cube
        // reaching 32 blocks along each axis, not a sphere.
        AABB area = player.m_20191_().m_82400_(SEARCH_RADIUS);
        for (Entity entity : player.m_9236_().m_6443_(Entity.class, area, e -> true)) {
            // The player's own domain effect must never count as a foreign domain.
            if (entity == player) continue;
            ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            // A type with no registry key is skipped by the null check.
            if (type != null && type.toString().equals(DOMAIN_ENTITY)) return true;
            if (Jjc.hasEffect(entity, JujutsucraftModMobEffects.DOMAIN_EXPANSION)) return true;
        }
        return false;
    }

    /** True if the player's active technique has no domain to clash with. */
    private static boolean hasNoDomain(double technique) {
        for (double id : NO_DOMAIN_TECHNIQUES) {
            // Exact comparison: a technique matches only when it equals a listed ID exactly.
            if (technique == id) return true;
        }
        return false;
    }
}
