// Stand-in for Minecraft 1.20.1: an effect applied to an entity; duration -1 never runs out.
package net.minecraft.world.effect;

public class MobEffectInstance {

    private final MobEffect effect;
    int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19557_() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Whether this one replaces {@code old}: higher amplifier, or the same and longer. */
    public boolean beats(MobEffectInstance old) {
        return amplifier > old.amplifier || amplifier == old.amplifier
                && (old.duration != -1 && (duration == -1 || duration > old.duration));
    }

    /** One tick; true when it has run out. */
    public boolean tick() {
        return duration != -1 && --duration <= 0;
    }
}
