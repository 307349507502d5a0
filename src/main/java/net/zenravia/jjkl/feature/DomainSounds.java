package net.zenravia.jjkl.feature;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.JjklRegistries;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Plays the open/close sounds when a Domain Expansion effect appears and disappears.
 *
 * <p>The open sound can be overridden per technique through the config; it is only
 * played when no domain effect was active before. Removal and expiry both play the
 * close sound.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class DomainSounds {

    /** Volume used by every domain sound. */
    private static final float VOLUME = 4.0F;

    private DomainSounds() {
    }

    @SubscribeEvent
    public static void onAdded(MobEffectEvent.Added event) {
        MobEffectInstance instance = event.getEffectInstance();
        if (!isDomain(instance)) return;
        // A domain already active means this is not an opening.
        if (event.getOldEffectInstance() != null) return;

        LivingEntity entity = event.getEntity();
        SoundEvent sound;
        // The stored value is truncated to an int before use as a key, so 5.0 looks up "5" in the
        // override pairs.
        String selectId = String.valueOf((int) entity.getPersistentData().m_128459_("select"));
        String override = JjklConfig.pairs(JjklConfig.DOMAIN_SOUND_OVERRIDES.get()).get(selectId);
        // An override that fails the ResourceLocation check falls back to the default open sound.
        if (override != null && ResourceLocation.m_135830_(override)) {
            sound = SoundEvent.m_262824_(new ResourceLocation(override));
        } else {
            sound = JjklRegistries.DOMAIN_OPEN.get();
        }
        play(entity, sound);
    }

    @SubscribeEvent
    public static void onRemoved(MobEffectEvent.Remove event) {
        // Removal plays the close sound just as expiry does below.
        if (isDomain(event.getEffectInstance())) {
            play(event.getEntity(), JjklRegistries.DOMAIN_CLOSE.get());
        }
    }

    @SubscribeEvent
    public static void onExpired(MobEffectEvent.Expired event) {
        if (isDomain(event.getEffectInstance())) {
            play(event.getEntity(), JjklRegistries.DOMAIN_CLOSE.get());
        }
    }

    private static boolean isDomain(MobEffectInstance instance) {
        // The null check also covers events that carry no effect instance.
        return instance != null
                && instance.m_19544_() == JujutsucraftModMobEffects.DOMAIN_EXPANSION.get();
    }

    /** Plays a sound at the given entity; skipped when the config is off or on the client side. */
    private static void play(LivingEntity entity, SoundEvent sound) {
        // Client-side events are skipped so the sound is played once, by the server. A null player
        // means everyone nearby hears it, including the entity itself.
        if (!JjklConfig.DOMAIN_SOUNDS.get() || entity.m_9236_().m_5776_()) return;
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                sound, SoundSource.HOSTILE, VOLUME, 1.0F);
    }
}
