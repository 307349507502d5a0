// Stand-in for Jujutsu Craft: the items the mod checks.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class JujutsucraftModItems {

    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");

    public static final RegistryObject<Item> SUKUNA_FINGER = REGISTRY.register("sukuna_finger", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SUKUNA_BODY_CHESTPLATE =
            REGISTRY.register("sukuna_body_chestplate", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> RIFLE = REGISTRY.register("rifle", () -> new Item(new Item.Properties().m_41487_(1)));

    private JujutsucraftModItems() {}
}
