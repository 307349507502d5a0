/*
 * Keeps a per-player fatigue number in the player's persistent tag and turns it into penalties.
 * Each server-side end-of-tick pass either wipes the number, when the option is off or the player
 * is immune, or moves it up by 2 while the infinity flag is set and down by 1 otherwise. It then
 * picks one penalty branch from the tier constants and the config switches. Penalties are
 * reapplied every tick, so they last as long as the number stays high. Finishing the use of a
 * configured item subtracts that item's value from the same number.
 */
package net.zenravia.jjkl.feature;

import java.util.Map;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * <b>Усталость от Безграничности.</b> Пока включена Безграничность (<code>infinity</code>),
 * счётчик {@code jjkl:infinity_fatigue} растёт на 2 за тик, иначе спадает на 1 за тик.
 * Выше порогов накладываются штрафные эффекты. В режиме {@code release} Безграничность
 * принудительно снимается, в режиме {@code lethal} на последнем пороге игрок погибает.
 * Иммунитет даёт достижение обратной техники (по настройке), а сладости из конфига
 * снижают усталость.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class InfinityFatigue {

    public static final String FATIGUE = "jjkl:infinity_fatigue";
    private static final String INFINITY = "infinity";

    /**
     * Tiers are compared with strict greater-than: from zero with infinity held, 2400 is passed
     * after 1201 ticks, while falling back from 2400 without it takes 2400 ticks.
     */
    private static final double TIER_1 = 2400.0;
    private static final double TIER_2 = 3200.0;
    private static final double TIER_3 = 4000.0;
    private static final double TIER_4 = 4800.0;

    private static final String RCT_1 = "jujutsucraft:reverse_cursed_technique_1";
    private static final String RCT_2 = "jujutsucraft:reverse_cursed_technique_2";

    private InfinityFatigue() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (!player.m_6084_()) return;
        CompoundTag tag = player.getPersistentData();

        // Removing the key rather than writing zero means the next read starts from 0 again, so
        // turning the option off or gaining immunity forgets any stored fatigue.
        if (!JjklConfig.INFINITY_FATIGUE.get() || immune(player)) {
            tag.m_128473_(FATIGUE);
            return;
        }

        double fatigue = tag.m_128459_(FATIGUE);
        fatigue = tag.m_128471_(INFINITY)
                ? fatigue + 2
                : Math.max(0, fatigue - 1);
        tag.m_128347_(FATIGUE, fatigue);

        if (fatigue <= TIER_1) return;

        // Release mode has only two outcomes: mild penalties up to TIER_2, then a forced release
        // that resets the count to 0. TIER_3, TIER_4 and the lethal option are never consulted in
        // this mode.
        if (JjklConfig.INFINITY_FATIGUE_RELEASE.get()) {
            if (fatigue > TIER_2) release(player, tag);
            else punish(player, 3, 0);
            return;
        }

        // With the lethal option off, anything above TIER_4 falls through to the TIER_3 branch,
        // e.g. 5000 gives level 10 penalties plus brain damage at 10.
        if (fatigue > TIER_4 && JjklConfig.INFINITY_FATIGUE_LETHAL.get()) {
            player.m_6074_();
        } else if (fatigue > TIER_3) {
            punish(player, 10, 10);
        } else if (fatigue > TIER_2) {
            punish(player, 5, 5);
        } else {
            punish(player, 3, 0);
        }
    }

    /** Обновляет штрафные эффекты на 100 тиков. */
    private static void punish(ServerPlayer player, int fatigueLevel, int brainLevel) {
        // Durations of 100 ticks renewed every tick keep the effects running while above a tier;
        // they run out about 100 ticks after the count drops to TIER_1 or below.
        refresh(player, MobEffects.f_19612_, 100, fatigueLevel);
        refresh(player, MobEffects.f_19604_, 100, fatigueLevel);
        refresh(player, MobEffects.f_19599_, 100, fatigueLevel);
        if (brainLevel > 0) Jjc.addEffect(player, JujutsucraftModMobEffects.BRAIN_DAMAGE, 100, brainLevel);
    }

    /** Снимает Безграничность, обнуляет усталость и накладывает усиленные штрафы. */
    private static void release(ServerPlayer player, CompoundTag tag) {
        // Clearing the flag stops the +2 growth from the next tick on, and the count restarts from
        // 0.
        tag.m_128379_(INFINITY, false);
        tag.m_128347_(FATIGUE, 0);
        refresh(player, MobEffects.f_19612_, 150, 3);
        refresh(player, MobEffects.f_19604_, 150, 3);
        refresh(player, MobEffects.f_19599_, 150, 3);
        // Brain damage and the unstable effect are raised three levels above the player's current
        // level, so repeated releases stack.
        Jjc.addEffect(player, JujutsucraftModMobEffects.BRAIN_DAMAGE, 150,
                Jjc.amplifier(player, JujutsucraftModMobEffects.BRAIN_DAMAGE) + 3);
        Jjc.addEffect(player, JujutsucraftModMobEffects.UNSTABLE, 600,
                Jjc.amplifier(player, JujutsucraftModMobEffects.UNSTABLE) + 3);
        player.m_5661_(Component.m_237115_("message.jjkl.infinity_fatigue.release"), true);
    }

    private static void refresh(ServerPlayer player, MobEffect effect, int duration, int amplifier) {
        // Both flags are false: the effect is not ambient and shows no particles.
        player.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, false));
    }

    private static boolean immune(ServerPlayer player) {
        // A config value of 0 always grants immunity, 1 or 2 require the matching advancement, and
        // any other value never does.
        return switch (JjklConfig.INFINITY_FATIGUE_RCT_IMMUNITY.get()) {
            case 0 -> true;   // просто выключается
            case 1 -> Jjc.hasAdvancement(player, RCT_1);
            case 2 -> Jjc.hasAdvancement(player, RCT_2);
            default -> false;
        };
    }

    @SubscribeEvent
    public static void onEat(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        CompoundTag tag = player.getPersistentData();
        // Skips the lookup when there is no fatigue to reduce.
        double fatigue = tag.m_128459_(FATIGUE);
        if (fatigue <= 0) return;

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(event.getItem().m_41720_());
        Map<String, String> sweets = JjklConfig.pairs(JjklConfig.INFINITY_FATIGUE_SWEETS.get());
        // The table is keyed by the item's registry id string; unlisted items and items without a
        // registry key are ignored.
        String value = id == null ? null : sweets.get(id.toString());
        if (value == null) return;
        // A value that does not parse as a number is silently skipped. A valid one lowers fatigue
        // but never below 0, e.g. 3000 minus 500 gives 2500.
        try {
            tag.m_128347_(FATIGUE, Math.max(0, fatigue - Double.parseDouble(value)));
        } catch (NumberFormatException ignored) {
        }
    }
}
