// Stand-in for Jujutsu Craft: the effects the mod reads and applies.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JujutsucraftModMobEffects {

    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jujutsucraft");

    public static final RegistryObject<MobEffect> CURSED_TECHNIQUE = REGISTRY.register("cursed_technique", MobEffect::new);
    public static final RegistryObject<MobEffect> DOMAIN_EXPANSION = REGISTRY.register("domain_expansion", MobEffect::new);
    public static final RegistryObject<MobEffect> UNSTABLE = REGISTRY.register("unstable", MobEffect::new);
    public static final RegistryObject<MobEffect> BRAIN_DAMAGE = REGISTRY.register("brain_damage", MobEffect::new);
    public static final RegistryObject<MobEffect> REVERSE_CURSED_TECHNIQUE = REGISTRY.register("reverse_cursed_technique", MobEffect::new);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME = REGISTRY.register("cooldown_time", MobEffect::new);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_SIMPLE_DOMAIN = REGISTRY.register("cooldown_time_simple_domain", MobEffect::new);
    public static final RegistryObject<MobEffect> COOLDOWN_TIME_COMBAT = REGISTRY.register("cooldown_time_combat", MobEffect::new);
    public static final RegistryObject<MobEffect> JACKPOT = REGISTRY.register("jackpot", MobEffect::new);
    public static final RegistryObject<MobEffect> SUKUNA_EFFECT = REGISTRY.register("sukuna_effect", MobEffect::new);
    public static final RegistryObject<MobEffect> ZONE = REGISTRY.register("zone", MobEffect::new);

    private JujutsucraftModMobEffects() {}
}
