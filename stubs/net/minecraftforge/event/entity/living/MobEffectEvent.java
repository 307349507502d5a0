// Stand-in for Forge 47 (1.20.1): an effect added to, removed from or run out on a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectEvent extends LivingEvent {

    private final MobEffectInstance instance;

    public MobEffectEvent(LivingEntity entity, MobEffectInstance instance) {
        super(entity);
        this.instance = instance;
    }

    /** Null for a removal of an effect the entity does not have. */
    public MobEffectInstance getEffectInstance() {
        return instance;
    }

    public static class Added extends MobEffectEvent {

        private final MobEffectInstance old;

        public Added(LivingEntity entity, MobEffectInstance old, MobEffectInstance instance) {
            super(entity, instance);
            this.old = old;
        }

        public MobEffectInstance getOldEffectInstance() {
            return old;
        }
    }

    /** Cancelling keeps the effect. */
    public static class Remove extends MobEffectEvent {

        public Remove(LivingEntity entity, MobEffectInstance instance) {
            super(entity, instance);
        }
    }

    public static class Expired extends MobEffectEvent {

        public Expired(LivingEntity entity, MobEffectInstance instance) {
            super(entity, instance);
        }
    }
}
