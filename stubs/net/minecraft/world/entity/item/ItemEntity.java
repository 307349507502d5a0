// Stand-in for Minecraft 1.20.1: a dropped item stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {

    public static final EntityType<ItemEntity> TYPE = new EntityType<>((type, level) -> null, 0.25f, 0.25f);

    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        setPos(x, y, z);
        this.stack = stack;
    }

    public ItemStack getItem() {
        return stack;
    }

    /** Nothing picks items up here. */
    public void m_32010_(int delay) {
    }

    @Override
    public void tick() {
        super.tick();
        // The result is ignored, since this stub has no movement, merging or despawning for a true
        // result to skip.
        if (!stack.m_41619_()) stack.m_41720_().onEntityItemUpdate(stack, this);
    }
}
