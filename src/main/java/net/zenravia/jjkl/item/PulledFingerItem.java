package net.zenravia.jjkl.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A single, fire-resistant finger item that plays the eating animation when used
 * and disappears once the game time stored under {@link #EXPIRES} is reached.
 */
public class PulledFingerItem extends Item {

    /** NBT key holding the game time at which the stack expires. */
    public static final String EXPIRES = "jjkl:expires";

    public PulledFingerItem() {
        super(new Item.Properties().m_41487_(1).m_41486_());
    }

    /**
     * Every stack uses the eating animation, whatever its tag holds.
     */
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.EAT; }

    @Override public int m_8105_(ItemStack stack) { return 32; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starts using the item so the eating animation plays; the held stack is returned
        // unchanged.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** Empties the stack in an inventory once it has expired. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity holder, int slot, boolean selected) {
        // Runs on each inventory tick and empties the stack in place, so the slot keeps the same,
        // now empty, stack object.
        if (expired(stack, level)) stack.m_41764_(0);
    }

    /** Discards a dropped stack once it has expired. */
    public boolean onEntityItemUpdate(ItemStack stack, ItemEntity entity) {
        if (expired(stack, entity.m_9236_())) entity.m_146870_();
        // False whether or not the entity was discarded, so the dropped item's usual update still
        // runs.
        return false;
    }

    /**
     * A stack without a stored time never expires. The check is >=, so a stack expires on the very
     * tick its stored time is reached.
     */
    private static boolean expired(ItemStack stack, Level level) {
        return !level.m_5776_() && stack.m_41782_() && stack.m_41783_().m_128441_(EXPIRES)
                && level.m_46467_() >= stack.m_41783_().m_128454_(EXPIRES);
    }
}
