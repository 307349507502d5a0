package net.zenravia.jjkl.feature;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * <b>Быстрый домен.</b> Пока игрок держит быстрый домен и раскрывает домен, инкантация
 * (по настройке) пропускается. Как только появляется эффект раскрытия домена, всем в радиусе
 * 25 блоков на 40 тиков блокируется простой домен, а через 28 тиков эффект раскрытия снимается.
 * Для <code>skill_domain == 2</code> при этом со всех в радиусе домена снимается свежий
 * brain damage.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class FastDomain {

    /**
     * Set only while cnt7 is 1 during a cast and no removal is pending. Cleared when the domain
     * effect appears or the cast stops.
     */
    private static final String ARMED = "jjkl:fast_domain";
    private static final String TIMER = "jjkl:fast_domain_ticks";
    private static final int DE_TICKS = 28;
    private static final double LOCK_RADIUS = 25.0;
    private static final int LOCK_TICKS = 40;
    private static final double SLOT_DOMAIN = 20.0;

    /** Значение <code>skill_domain</code>, для которого снимается свежий brain damage. */
    private static final double UNLIMITED_VOID = 2.0;
    /** Минимальная оставшаяся длительность, при которой brain damage считается свежим. */
    private static final int FRESH_BRAIN_DAMAGE = 5990;

    /** UUID игроков, для которых сейчас включён быстрый домен. */
    private static final Set<UUID> holding = ConcurrentHashMap.newKeySet();

    private FastDomain() {}

    /** Запоминает, держит ли игрок быстрый домен (только если он включён в конфиге). */
    public static void setHeld(ServerPlayer player, boolean held) {
        // The config is read only here. Turning the option off later does not drop players already
        // held until setHeld(false) or logout.
        if (held && JjklConfig.FAST_DOMAIN.get()) holding.add(player.m_20148_());
        else holding.remove(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, server side only, at the END phase.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        if (!player.m_6084_()) return;
        CompoundTag tag = player.getPersistentData();

        // Acts only after cnt3 has reached 1 during a domain cast.
        if (holding.contains(player.m_20148_()) && castingDomain(player)
                && tag.m_128459_("cnt3") >= 1) {
            if (JjklConfig.FAST_DOMAIN_SKIP_INCANTATION.get()) {
                // Перескакиваем инкантацию.
                tag.m_128347_("cnt3", 20);
                // cnt1 is only ever raised to 33, never lowered.
                if (tag.m_128459_("cnt7") == 1 && tag.m_128459_("cnt1") < 33) tag.m_128347_("cnt1", 33);
            }
            // Not while a removal is pending, or a cast still held would restart the timer each tick.
            if (tag.m_128459_("cnt7") == 1 && tag.m_128451_(TIMER) <= 0) tag.m_128379_(ARMED, true);
        }

        // Checked before the cancel branch, so the tick the effect appears starts the timer even
        // if the skill has already changed.
        if (tag.m_128471_(ARMED) && Jjc.hasEffect(player, JujutsucraftModMobEffects.DOMAIN_EXPANSION)) {
            tag.m_128379_(ARMED, false);
            // Tick T sets 28 and the code below brings it to 27. Tick T+27 reads 1 and removes the
            // effect, which is the 28th tick counting T.
            tag.m_128405_(TIMER, DE_TICKS);
            lockSimpleDomain(player);
        } else if (tag.m_128471_(ARMED) && !castingDomain(player)) {
            tag.m_128379_(ARMED, false);
        }

        int left = tag.m_128451_(TIMER);
        // An absent key reads as 0, so players with no pending removal stop here.
        if (left <= 0) return;
        tag.m_128405_(TIMER, left - 1);
        // Only the tick that takes the counter to zero goes on.
        if (left - 1 > 0) return;

        if (tag.m_128459_("skill_domain") == UNLIMITED_VOID) {
            clearFreshBrainDamage(player, tag);
        }
        Jjc.removeEffect(player, JujutsucraftModMobEffects.DOMAIN_EXPANSION);
    }

    /** Игрок сейчас раскрывает домен: ненулевой скилл, номер которого по модулю 100 равен 20. */
    private static boolean castingDomain(ServerPlayer player) {
        double skill = Jjc.skill(player);
        // The cast truncates toward zero, so 20.7 counts as 20. floorMod maps negatives too: -80
        // gives 20 and matches.
        return skill != 0 && Math.floorMod((long) skill, 100) == SLOT_DOMAIN;
    }

    /** На время блокирует простой домен всем существам в радиусе. */
    private static void lockSimpleDomain(ServerPlayer player) {
        // A cube 25 blocks beyond the caster's bounding box. It includes the caster.
        AABB area = player.m_20191_().m_82400_(LOCK_RADIUS);
        for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class, area)) {
            entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME_SIMPLE_DOMAIN.get(),
                    LOCK_TICKS, 0, false, false));
        }
    }

    /** Снимает свежий brain damage со всех существ в радиусе домена. */
    private static void clearFreshBrainDamage(ServerPlayer player, CompoundTag tag) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // Missing position keys read as 0.
        Vec3 center = new Vec3(tag.m_128459_("x_pos_doma"), tag.m_128459_("y_pos_doma"),
                tag.m_128459_("z_pos_doma"));
        double radius = JujutsucraftModVariables.MapVariables.get(level).DomainExpansionRadius;
        for (LivingEntity entity : level.m_45976_(LivingEntity.class,
                new AABB(center, center).m_82400_(radius))) {
            MobEffectInstance brain = entity.m_21124_(JujutsucraftModMobEffects.BRAIN_DAMAGE.get());
            // 6000 ticks left is removed. 5989 is kept.
            if (brain != null && brain.m_19557_() >= FRESH_BRAIN_DAMAGE) {
                entity.m_21195_(JujutsucraftModMobEffects.BRAIN_DAMAGE.get());
            }
        }
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // A player who reconnects must be set as held again.
        holding.remove(event.getEntity().m_20148_());
    }
}
