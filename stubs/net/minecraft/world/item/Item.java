// Stand-in for Minecraft 1.20.1: an item type; food is eaten when its use ends.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {

    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public int getMaxStackSize() {
        return properties.maxStack;
    }

    public boolean isEdible() {
        return properties.food;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return isEdible() ? UseAnim.EAT : UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        return isEdible() ? 32 : 0;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (isEdible()) player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
    }

    /** True skips the dropped item's usual update. */
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        return false;
    }

    public static class Properties {

        int maxStack = 64;
        boolean food;

        public Properties m_41487_(int max) {
            maxStack = max;
            return this;
        }

        /** Nothing burns here. */
        public Properties m_41486_() {
            return this;
        }

        /**
         * Takes no food properties here, unlike Minecraft's food(FoodProperties), so an edible
         * item carries no nutrition or effects.
         */
        public Properties food() {
            food = true;
            return this;
        }
    }
}
