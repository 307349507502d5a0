// Stand-in for Forge 47 (1.20.1): the game's registries.
package net.minecraftforge.registries;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * Five registries only; Forge also has BLOCKS, BLOCK_ENTITY_TYPES and many more.
 */
public final class ForgeRegistries {

    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>();
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>();
    public static final IForgeRegistry<SimpleParticleType> PARTICLE_TYPES = new IForgeRegistry<>();

    private ForgeRegistries() {}
}
