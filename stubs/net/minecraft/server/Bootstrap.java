// Stand-in for Minecraft 1.20.1: registers the vanilla objects the mod names under their minecraft: ids.
package net.minecraft.server;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class Bootstrap {

    private static boolean done;

    private Bootstrap() {}

    public static void bootStrap() {
        if (done) return;
        done = true;
        // Registers only the entries below, while Minecraft's bootstrap registers every vanilla
        // object.
        ForgeRegistries.ENTITY_TYPES.register("minecraft:player", Player.TYPE);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:item", ItemEntity.TYPE);
        ForgeRegistries.SOUND_EVENTS.register("minecraft:ui.button.click", SoundEvents.f_12490_.m_203334_());
        ForgeRegistries.MOB_EFFECTS.register("minecraft:slowness", MobEffects.f_19597_);
        ForgeRegistries.MOB_EFFECTS.register("minecraft:mining_fatigue", MobEffects.f_19599_);
        ForgeRegistries.MOB_EFFECTS.register("minecraft:nausea", MobEffects.f_19604_);
        ForgeRegistries.MOB_EFFECTS.register("minecraft:hunger", MobEffects.f_19612_);
        for (String food : List.of("sugar", "cookie", "sweet_berries", "glow_berries", "apple", "honey_bottle",
                "pumpkin_pie", "golden_apple", "enchanted_golden_apple", "bread")) {
            ForgeRegistries.ITEMS.register("minecraft:" + food, new Item(new Item.Properties().food()));
        }
        // Stone is a plain Item here, while Minecraft's is a BlockItem that places the block.
        ForgeRegistries.ITEMS.register("minecraft:stone", new Item(new Item.Properties()));
    }
}
