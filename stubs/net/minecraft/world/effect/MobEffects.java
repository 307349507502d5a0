// Stand-in for Minecraft 1.20.1: the vanilla effects the mod applies.
package net.minecraft.world.effect;

public final class MobEffects {

    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19599_ = new MobEffect();
    public static final MobEffect f_19604_ = new MobEffect();
    public static final MobEffect f_19612_ = new MobEffect();

    private MobEffects() {}
}
