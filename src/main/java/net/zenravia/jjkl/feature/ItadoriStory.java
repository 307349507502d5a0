/*
 * Runs a one-time scripted start for players whose technique value equals ITADORI, and tracks a
 * per-entity counter fed by a finger item. Each player tick first advances a delayed spawn timer.
 * Then, if the option is on and the start flag is unset, it sets the flag, arms the timer and
 * spawns two entities near the player. Right-clicking the ITADORI_NPC entity with the finger adds
 * to that entity's SUKUNA counter, which every living entity's tick lowers by 1. Reaching TAKEOVER
 * replaces that entity with SUKUNA_NPC.
 */
package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * <b>История Итадори.</b>
 * <ul>
 *   <li>игроку с техникой 21 один раз спавнятся Мегуми рядом и проклятый дух в 10 блоках;</li>
 *   <li>через 250 тиков над игроком спавнится Сатору;</li>
 *   <li>пальцы Сукуны, скормленные НПС Итадори, копят силу Сукуны; при достижении порога
 *   Итадори заменяется Сукуной.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class ItadoriStory {

    public static final String STARTED = "jjkl:itadori_story";
    private static final String GOJO_TIMER = "jjkl:itadori_gojo";
    private static final String SUKUNA = "jjkl:sukuna";

    private static final double ITADORI = 21;
    private static final int GOJO_DELAY = 250;   // ~12.5 с
    private static final double TAKEOVER = 450;

    private static final String MEGUMI = "jujutsucraft:fushiguro_megumi";
    private static final String CURSE = "jujutsucraft:cursed_spirit_grade_21";
    private static final String GOJO = "jujutsucraft:gojo_satoru";
    private static final String ITADORI_NPC = "jujutsucraft:itadori_yuji";
    private static final String SUKUNA_NPC = "jujutsucraft:sukuna";

    private ItadoriStory() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)
                || !player.m_6084_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        CompoundTag tag = player.getPersistentData();

        // Обратный отсчёт до появления Сатору.
        int gojoIn = tag.m_128451_(GOJO_TIMER);
        // The countdown runs before the option and start checks, so a pending spawn still happens
        // if the option is switched off meanwhile. It fires when the value goes from 1 to 0,
        // GOJO_DELAY ticks after the start, 10 blocks above the player.
        if (gojoIn > 0) {
            tag.m_128405_(GOJO_TIMER, gojoIn - 1);
            if (gojoIn == 1) spawn(level, GOJO, player.m_20185_(), player.m_20186_() + 10, player.m_20189_());
        }

        if (!JjklConfig.ITADORI_STORY.get() || tag.m_128471_(STARTED)) return;
        // This is an exact equality test: a player with another technique keeps being checked
        // every tick until it matches, and the STARTED flag then blocks any repeat.
        if (Jjc.vars(player).PlayerCurseTechnique != ITADORI) return;

        tag.m_128379_(STARTED, true);
        tag.m_128405_(GOJO_TIMER, GOJO_DELAY);

        // Мегуми рядом с игроком, проклятый дух в 10 блоках от него.
        spawn(level, MEGUMI, player.m_20185_(), player.m_20186_(), player.m_20189_() + 2);
        Entity curse = spawn(level, CURSE, player.m_20185_() + 10, player.m_20186_(), player.m_20189_());
        // The type check also covers a null result from an unregistered id.
        if (curse instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.ZONE.get(), -1, 1, false, true));
        }
    }

    /** Скармливание пальца Сукуны НПС Итадори. */
    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the main-hand event on the server side is handled, so one click is not counted
        // twice.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getLevel().m_5776_()) return;
        if (!JjklConfig.ITADORI_STORY.get()) return;
        if (!is(event.getTarget(), ITADORI_NPC) || !event.getTarget().m_6084_()) return;

        ItemStack held = event.getEntity().m_21205_();
        if (!held.m_150930_(JujutsucraftModItems.SUKUNA_FINGER.get())) return;

        Entity itadori = event.getTarget();
        // Each finger adds at least the configured power. A finger whose tag holds CursePower adds
        // ten times that value when it is larger, e.g. CursePower 50 gives 500, enough alone to
        // pass 450.
        double push = Math.max(JjklConfig.ITADORI_FINGER_POWER.get(),
                held.m_41782_() ? held.m_41783_().m_128459_("CursePower") * 10 : 0);
        double sukuna = itadori.getPersistentData().m_128459_(SUKUNA) + push;
        itadori.getPersistentData().m_128347_(SUKUNA, sukuna);
        if (!event.getEntity().m_7500_()) held.m_41774_(1);

        // Because the counter loses 1 every tick, spacing matters: at 150 per finger, three
        // fingers in one tick reach 450, but any ticks between them leave the total short.
        if (sukuna >= TAKEOVER && itadori.m_9236_() instanceof ServerLevel level) {
            spawn(level, SUKUNA_NPC, itadori.m_20185_(), itadori.m_20186_(), itadori.m_20189_());
            itadori.m_146870_();
        }
        // Cancelling with SUCCESS stops the target's own interaction and reports the click as
        // handled, including when the takeover has just removed the target.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    /** Накопленная сила Сукуны спадает на 1 за тик. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Applies to every living entity, players included; entities without the key read 0 and
        // are left untouched.
        CompoundTag tag = event.getEntity().getPersistentData();
        double sukuna = tag.m_128459_(SUKUNA);
        if (sukuna > 0) tag.m_128347_(SUKUNA, sukuna - 1);
    }

    private static boolean is(Entity entity, String id) {
        // Compares registry id strings, so entities of unregistered types never match.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return type != null && type.toString().equals(id);
    }

    private static Entity spawn(ServerLevel level, String id, double x, double y, double z) {
        // An unknown id gives null instead of throwing, so callers must tolerate a null entity.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id));
        if (type == null) return null;
        return type.m_262496_(level, BlockPos.m_274561_(x, y, z), MobSpawnType.EVENT);
    }
}
