/*
 * Tests that a pulled finger carrying a "jjkl:expires" game-time tag vanishes on the tick that
 * time is reached. This holds both for a stack in the inventory and for one dropped as an item
 * entity. A stack without the tag stays indefinitely.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** A pulled finger held in an inventory or lying on the ground. */
class PulledFingerItemTest extends HostTest {

    ItemStack finger() {
        return new ItemStack(item("jjkl:pulled_finger"));
    }

    ItemStack finger(long expires) {
        ItemStack stack = finger();
        // Creates the stack's tag if it has none and stores the expiry as a long game time.
        stack.m_41784_().m_128356_("jjkl:expires", expires);
        return stack;
    }

    @Test
    void expiresOnTheTickItsTimeIsReached() {
        // The finger expires 3 ticks from now, so both copies survive 2 ticks and are gone after
        // the 3rd.
        long at = level.m_46467_() + 3;
        ItemStack held = finger(at);
        player.m_150109_().m_36054_(held);
        ItemEntity dropped = player.m_36176_(finger(at), false);
        mc.tick(2);
        assertFalse(held.m_41619_());
        assertFalse(dropped.isRemoved());
        mc.tick();
        assertTrue(held.m_41619_());
        assertTrue(dropped.isRemoved());
    }

    @Test
    void stackWithoutTagNeverExpires() {
        ItemStack held = finger();
        player.m_150109_().m_36054_(held);
        ItemEntity dropped = player.m_36176_(finger(), false);
        mc.tick(100);
        assertEquals(1, held.getCount());
        assertFalse(dropped.isRemoved());
    }
}
