// Stand-in for Jujutsu Craft: the particle the mod sends.
package net.mcreator.jujutsucraft.init;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JujutsucraftModParticleTypes {

    public static final DeferredRegister<SimpleParticleType> REGISTRY =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "jujutsucraft");

    public static final RegistryObject<SimpleParticleType> PARTICLE_CURSE_POWER_ORANGE =
            REGISTRY.register("particle_curse_power_orange", SimpleParticleType::new);

    private JujutsucraftModParticleTypes() {}
}
