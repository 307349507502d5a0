// Stand-in for Jujutsu Craft: the entity types the mod finds, spawns and is killed by.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JujutsucraftModEntities {

    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jujutsucraft");

    public static final RegistryObject<EntityType<LivingEntity>> DOMAIN_EXPANSION_ENTITY = human("domain_expansion_entity");
    public static final RegistryObject<EntityType<LivingEntity>> OKKOTSU_YUTA_CULLING_GAME = human("okkotsu_yuta_culling_game");
    public static final RegistryObject<EntityType<LivingEntity>> HAKARI_KINJI = human("hakari_kinji");
    public static final RegistryObject<EntityType<LivingEntity>> FUSHIGURO_MEGUMI = human("fushiguro_megumi");
    public static final RegistryObject<EntityType<LivingEntity>> CURSED_SPIRIT_GRADE_21 = human("cursed_spirit_grade_21");
    public static final RegistryObject<EntityType<LivingEntity>> GOJO_SATORU = human("gojo_satoru");
    public static final RegistryObject<EntityType<LivingEntity>> ITADORI_YUJI = human("itadori_yuji");
    public static final RegistryObject<EntityType<LivingEntity>> SUKUNA = human("sukuna");

    private JujutsucraftModEntities() {}

    private static RegistryObject<EntityType<LivingEntity>> human(String name) {
        return REGISTRY.register(name, () -> EntityType.living(0.6f, 1.8f));
    }
}
