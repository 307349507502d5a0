/*
 * Runs a left-click combat mode for each player, gated by a game rule and stored as a flag in the
 * player's persistent data. A swing made while battle mode is on either starts a weak attack right
 * away or, during a cooldown, records a short retry deadline that the player tick handler acts on.
 * weakAttack keeps a combo count with an expiry tick: hits before the limit go to slot 0, and the
 * hit after the limit goes to the knockback slot. The tick handler also clears the flag when the
 * rule is off and steps the skill selection past hidden slots. The login and respawn handlers send
 * the stored mode to the client.
 */
package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.JjklGameRules;
import net.zenravia.jjkl.network.M1Packet;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.LogicRifleProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jjkl")
public final class M1Combat {
    /**
     * Persistent-data key for the battle flag. Other code should read it through battleMode, which
     * counts the flag only while the game rule is on.
     */
    public static final String BATTLE_MODE = "jjkl:battle_mode";

    private static final String COMBO = "jjkl:combo";
    /**
     * Game tick until which the stored COMBO value still applies. Once the current tick reaches
     * it, weakAttack treats the combo as 0.
     */
    private static final String COMBO_UNTIL = "jjkl:combo_until";
    /**
     * Holds the deadline tick for a click made during cooldown. onPlayerTick retries the swing
     * while the current tick is at or before this value.
     */
    private static final String QUEUE_UNTIL = "jjkl:attack_queue";

    private static final int COMBO_LIMIT = 3;
    private static final int QUEUE_TICKS = 5;
    private static final int SLOT_ATTACK = 0;
    private static final int SLOT_KNOCKBACK = 1;
    private static final int SLOT_BARRAGE = 2;

    private M1Combat() {}

    public static boolean enabled(ServerPlayer player) {
        return player.m_9236_().m_46469_().m_46207_(JjklGameRules.M1_COMBAT);
    }

    public static boolean battleMode(ServerPlayer player) {
        return enabled(player) && player.getPersistentData().m_128471_(BATTLE_MODE);
    }

    /**
     * Slots 0 and 2 are hidden from the wheel and skipped by the tick handler while the rule is
     * on. Knockback slot 1 is not hidden.
     */
    public static boolean hiddenSlot(double slot) {
        return slot == SLOT_ATTACK || slot == SLOT_BARRAGE;
    }

    /**
     * Does nothing when the rule is off or the player has no technique. Otherwise it flips the
     * flag, syncs it to the client, plays a sound at the player's position and passes 0.0 to
     * Jjc.forceSkill.
     */
    public static void toggleBattleMode(ServerPlayer player) {
        if (!enabled(player) || !haveTechnique(player)) {
            return;
        }
        boolean on = !player.getPersistentData().m_128471_(BATTLE_MODE);
        setBattleMode(player, on);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12490_.m_203334_(), SoundSource.MASTER, 1.0f, 1.0f);
        Jjc.forceSkill(player, 0.0);
    }

    private static void setBattleMode(ServerPlayer player, boolean on) {
        player.getPersistentData().m_128379_(BATTLE_MODE, on);
        M1Packet.Mode.send(player, on);
    }

    /**
     * A PlayerCurseTechnique of 0 blocks both toggling and swinging, so a player with no technique
     * can never enter battle mode.
     */
    private static boolean haveTechnique(ServerPlayer player) {
        return !player.m_5833_() && Jjc.vars(player).PlayerCurseTechnique != 0;
    }

    /**
     * A swing during cooldown is not lost. It is stored as a deadline QUEUE_TICKS ahead, so a
     * click up to 5 ticks before the cooldown ends still fires.
     */
    public static void swing(ServerPlayer player) {
        if (!battleMode(player) || !haveTechnique(player) || !player.m_6084_()) {
            return;
        }
        if (onCooldown(player)) {
            player.getPersistentData().m_128356_(QUEUE_UNTIL, player.m_9236_().m_46467_() + QUEUE_TICKS);
        } else {
            weakAttack(player);
        }
    }

    private static boolean onCooldown(ServerPlayer player) {
        // COOLDOWN_TIME_COMBAT is applied by weakAttack with amplifier 1, so this check holds for
        // the whole cooldown that weakAttack sets.
        if (Jjc.amplifier(player, JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT) > 0) {
            return true;
        }
        return Jjc.hasEffect(player, JujutsucraftModMobEffects.CURSED_TECHNIQUE)
                && Jjc.skill(player) % 50 != 0;
    }

    private static void weakAttack(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // Example: after a hit at tick 100 with a rounded cooldown of 3, COMBO_UNTIL is 123. A
        // swing at tick 110 continues the combo, and a swing at tick 123 starts again from 0.
        int combo = now < tag.m_128454_(COMBO_UNTIL) ? tag.m_128451_(COMBO) : 0;

        int slot;
        double cnt1;
        double cnt6;
        double cooldown;

        // The fourth hit in a window becomes a knockback. It stores COMBO_LIMIT + 1 with a 10-tick
        // window that matches its 10-tick cooldown, so swings inside that window stay on
        // knockback.
        if (combo >= COMBO_LIMIT) {
            slot = SLOT_KNOCKBACK;
            cnt1 = 8.0;
            cnt6 = 2.5;
            cooldown = 10;
            setCombo(tag, COMBO_LIMIT + 1, now + 10);
        } else {
            slot = SLOT_ATTACK;
            cnt1 = 2.0;
            // The attack slot's cnt6 grows with the combo: 0.0, 0.2 and 0.4 for combos 0, 1 and 2.
            cnt6 = 0.2 * combo;
            cooldown = 2.0;
            // Rifle cooldown example: 2 + 0.5 / 0.25 = 4 ticks. When both hands hold the same
            // item, tickLate is 0.25, giving 3 ticks. This path is not capped at 5.
            if (LogicRifleProcedure.execute(player.m_9236_(), player)) {
                double tickLate = 0.5;
                ItemStack main = player.m_21205_();
                ItemStack off = player.m_21206_();
                if (main.m_41720_() == off.m_41720_()) {
                    tickLate *= 0.5;
                }
                cooldown += tickLate / 0.25;
            } else {
                if (player.m_21204_().m_22171_(Attributes.f_22283_)) {
                    // Example: an attribute value of 1.6 gives 2 + 8 × 0.1 = 2.8, which rounds to
                    // 3. A value of 1.7 or more adds nothing. A value of 1.2 gives 6, which the
                    // next line caps to 5.
                    cooldown += 8.0 * Math.max(1.7 - player.m_21133_(Attributes.f_22283_), 0.0);
                }
                cooldown = Math.min(cooldown, 5);
            }
            cooldown = Math.round(cooldown);
            // The combo window lasts 20 ticks beyond the cooldown, so the next hit can land after
            // the cooldown ends and still count toward the combo.
            setCombo(tag, combo + 1, now + 20 + (long) cooldown);
        }

        double technique = Jjc.activeTechnique(player);
        // An active technique of 0 falls back to 1.0 so that a skill number can still be built for
        // the slot.
        double skill = Jjc.skillNumber(technique == 0 ? 1.0 : technique, slot);

        tag.m_128379_(Jjc.PRESS_Z, false);
        Jjc.setSkill(player, skill);
        Jjc.resetCounters(player);
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(),
                Integer.MAX_VALUE, 0, false, false));
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get(),
                (int) cooldown, 1, false, false));
        Jjc.setSkill(player, skill);

        // cnt1 and cnt6 carry the values picked for the slot above. cnt2 and cnt3 are reset to 0
        // on every attack.
        tag.m_128347_("cnt1", cnt1);
        tag.m_128347_("cnt2", 0);
        tag.m_128347_("cnt3", 0);
        tag.m_128347_("cnt6", cnt6);
    }

    private static void setCombo(CompoundTag tag, int combo, long until) {
        tag.m_128405_(COMBO, combo);
        tag.m_128356_(COMBO_UNTIL, until);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase, only for live server players.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || !player.m_6084_()) {
            return;
        }
        CompoundTag tag = player.getPersistentData();

        // When the rule is turned off, a stored flag is cleared and synced once. The rest of the
        // handler then does not run.
        if (!enabled(player)) {
            if (tag.m_128471_(BATTLE_MODE)) {
                setBattleMode(player, false);
            }
            return;
        }

        // The key is removed before retrying. If the player is still on cooldown, swing queues the
        // click again, and it keeps the first click's deadline, so a click waits QUEUE_TICKS at most.
        if (tag.m_128441_(QUEUE_UNTIL)) {
            long until = tag.m_128454_(QUEUE_UNTIL);
            boolean valid = player.m_9236_().m_46467_() <= until;
            tag.m_128473_(QUEUE_UNTIL);
            if (valid) {
                swing(player);
                if (tag.m_128441_(QUEUE_UNTIL)) tag.m_128356_(QUEUE_UNTIL, until);
            }
        }

        if (!Jjc.skillLocked(player)) {
            // Moves the selection off hidden slots. The bound of SkillWheel.MAX_SLOTS stops an
            // endless loop if every slot is hidden.
            for (int safety = 0; safety < SkillWheel.MAX_SLOTS && hiddenSlot(Jjc.selectedSkill(player)); safety++) {
                Jjc.cycleSkill(player);
            }
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Cancels left-clicks on blocks while in battle mode, so these clicks go only to combat
        // and do not act on the block.
        if (event.getEntity() instanceof ServerPlayer player && battleMode(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Sends the effective mode rather than the raw flag, so the client sees off whenever
            // the rule is disabled.
            M1Packet.Mode.send(player, battleMode(player));
        }
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            M1Packet.Mode.send(player, battleMode(player));
        }
    }
}
