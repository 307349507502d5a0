// Stand-in for Forge 47 (1.20.1): item use by a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class LivingEntityUseItemEvent extends LivingEvent {

    private final ItemStack item;

    public LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
        super(entity);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /** The use has ended; the item as it was. */
    public static class Finish extends LivingEntityUseItemEvent {

        public Finish(LivingEntity entity, ItemStack item) {
            super(entity, item);
        }
    }
}
