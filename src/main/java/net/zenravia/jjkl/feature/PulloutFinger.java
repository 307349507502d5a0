/*
 * Lets a player under SUKUNA_EFFECT charge by holding a key, then receive a pulled-finger item
 * that carries an expiry tick. A new charge can only start after a cooldown of the same length as
 * that lifetime. setHeld begins or cancels the charge. The tick handler counts it down, applies
 * effects and the action-bar progress, and then gives the item. Taking damage, releasing the key
 * or losing the effect cancels the charge without starting a cooldown. A player without the effect
 * whose technique equals SUKUNA instead drops Sukuna fingers and has the technique set to
 * NO_TECHNIQUE.
 */
package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.JjklRegistries;
import net.zenravia.jjkl.item.PulledFingerItem;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.init.JujutsucraftModParticleTypes;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jjkl")
public final class PulloutFinger {
    private static final String CHARGE = "jjkl:finger_charge";
    private static final String COOLDOWN = "jjkl:finger_cooldown";
    private static final int CHARGE_TICKS = 100;
    private static final int MAX_FINGERS = 20;
    private static final double SUKUNA = 1.0;
    private static final double NO_TECHNIQUE = 42.0;

    private PulloutFinger() {
    }

    /**
     * Releasing the key always clears the charge, even when the feature is disabled, so no charge
     * can outlive the key press.
     */
    public static void setHeld(ServerPlayer player, boolean held) {
        CompoundTag tag = player.getPersistentData();
        if (!held) {
            tag.m_128473_(CHARGE);
            return;
        }
        if (!JjklConfig.PULLOUT_FINGER.get() || !player.m_6084_()) {
            return;
        }
        if (Jjc.hasEffect(player, JujutsucraftModMobEffects.SUKUNA_EFFECT)) {
            // A new charge starts only when the cooldown has run out. Pressing during cooldown
            // does nothing.
            if (tag.m_128451_(COOLDOWN) <= 0) {
                tag.m_128405_(CHARGE, CHARGE_TICKS);
            }
        } else if (Jjc.vars(player).PlayerCurseTechnique == SUKUNA) {
            tearOutAll(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        CompoundTag tag = player.getPersistentData();
        // The cooldown counts down on every tick for every server player, even when no charge is
        // active.
        int cooldown = tag.m_128451_(COOLDOWN);
        if (cooldown > 0) {
            tag.m_128405_(COOLDOWN, cooldown - 1);
        }

        int charge = tag.m_128451_(CHARGE);
        if (charge <= 0) {
            return;
        }
        if (!Jjc.hasEffect(player, JujutsucraftModMobEffects.SUKUNA_EFFECT)) {
            tag.m_128473_(CHARGE);
            return;
        }
        // Counts down from CHARGE_TICKS: values 99 to 1 show charging feedback, and the tick that
        // reaches 0 gives the finger. That is 100 ticks from the press.
        charge--;
        tag.m_128405_(CHARGE, charge);
        if (charge > 0) {
            charging(player, charge);
            return;
        }
        giveFinger(player);
        // The cooldown uses the finger's lifetime, so the next charge cannot start until as many
        // ticks have passed as the last finger lasts.
        tag.m_128405_(COOLDOWN, JjklConfig.PULLOUT_FINGER_LIFETIME.get());
    }

    private static void charging(ServerPlayer player, int charge) {
        // Each effect lasts 20 ticks and is reapplied every charging tick, so it ends about a
        // second after charging stops.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 255, false, false));
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME.get(), 20, 0, true, true));
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.UNSTABLE.get(), 20, 0, true, true));
        // One square per full 20 ticks left: charge 99 shows 4 squares on each side, 20 to 39
        // shows 1, and below 20 shows none.
        String bar = "\u25A0".repeat(charge / 20);
        player.m_5661_(
                Component.m_237113_(bar + Component.m_237115_("jujutsu.message.long_press").getString() + bar),
                true);
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // The particle spawns 0.35 blocks along the look direction and 0.75 blocks up from the
            // player's position, near the hand.
            Vec3 hand = player.m_20182_()
                    .m_82549_(player.m_20154_().m_82490_(0.35))
                    .m_82520_(0.0, 0.75, 0.0);
            serverLevel.m_8767_(
                    JujutsucraftModParticleTypes.PARTICLE_CURSE_POWER_ORANGE.get(),
                    hand.f_82479_, hand.f_82480_, hand.f_82481_,
                    1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    private static void giveFinger(ServerPlayer player) {
        ItemStack finger = new ItemStack(JjklRegistries.PULLED_FINGER.get());
        // The expiry is an absolute game tick: the current tick plus the configured lifetime.
        finger.m_41784_().m_128356_(
                PulledFingerItem.EXPIRES,
                player.m_9236_().m_46467_() + JjklConfig.PULLOUT_FINGER_LIFETIME.get());
        finger.m_41714_(Component.m_237110_("item.jjkl.pulled_finger.owned", player.m_5446_()));
        // The item goes into an empty main hand if there is one. Otherwise it goes into the
        // inventory, and if adding it fails it is dropped.
        if (player.m_21205_().m_41619_()) {
            player.m_21008_(InteractionHand.MAIN_HAND, finger);
        } else if (!player.m_150109_().m_36054_(finger)) {
            player.m_36176_(finger, false);
        }
        // An empty action-bar message replaces the last charging bar.
        player.m_5661_(Component.m_237113_(""), true);
    }

    private static void tearOutAll(ServerPlayer player) {
        // Drops one finger per level, clamped to the range 1 to MAX_FINGERS. A level of 0 gives 1,
        // 35 gives 20, and 7.9 gives 7 after the cast.
        int count = (int) Math.min(MAX_FINGERS, Math.max(1, Jjc.vars(player).PlayerLevel));
        for (int i = 0; i < count; i++) {
            ItemEntity drop = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
            // Each drop gets a delay of 10 before it can be picked up.
            drop.m_32010_(10);
            player.m_9236_().m_7967_(drop);
        }
        Jjc.removeEffect(player, JujutsucraftModMobEffects.ZONE);
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            // The new technique value is synced to the client, and it also ends this branch, since
            // setHeld only tears out fingers while the technique equals SUKUNA.
            vars.PlayerCurseTechnique = NO_TECHNIQUE;
            vars.syncPlayerVariables(player);
        });
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Any damage clears the charge. No cooldown is set, so the player can start charging
            // again at once.
            player.getPersistentData().m_128473_(CHARGE);
        }
    }
}
