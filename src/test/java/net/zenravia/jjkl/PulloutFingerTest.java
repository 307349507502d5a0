/*
 * Tests pulling a finger with key 45. Under the Sukuna effect, an unbroken 100-tick hold puts a
 * pulled finger in the hand, in the inventory, or on the ground. Without the effect, technique 1
 * in the zone state drops Sukuna fingers after one tick and changes the technique.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Key - held under the Sukuna effect, or pressed as Sukuna himself. */
class PulloutFingerTest extends HostTest {

    void sukunaInside() {
        // A duration of -1 keeps the effect active until it is removed.
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), -1, 0));
    }

    boolean pulled(ItemStack stack) {
        return stack.m_150930_(item("jjkl:pulled_finger"));
    }

    /** Dropped stacks of the item in the level. */
    long dropped(Item item) {
        return level.entities().stream()
                .filter(e -> e instanceof ItemEntity drop && drop.getItem().m_150930_(item)).count();
    }

    /** Presses the key after letting it go, then ticks. */
    void hold(int ticks) {
        // Releasing the key first makes the following press a fresh one, even if the key was still
        // held from an earlier step.
        mc.releaseKey(45);
        mc.tick();
        mc.pressKey(45);
        mc.tick(ticks);
    }

    @Test
    void damageReleaseOrLosingTheEffectCancelsTheCharge() {
        sukunaInside();
        hold(50);
        player.hurt(new DamageSource(null), 1);
        // Had the charge survived, 50 plus 60 ticks would pass the 100 needed, so the empty hand
        // checked below shows that damage, release, and losing the effect each reset it.
        mc.tick(60);
        hold(50);
        mc.releaseKey(45);
        mc.tick(60);
        hold(50);
        player.m_21195_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get());
        mc.tick();
        sukunaInside();
        mc.tick(60);
        assertTrue(player.m_21205_().m_41619_());
        // an uninterrupted hold gives the finger on its 100th tick
        hold(99);
        assertTrue(player.m_21205_().m_41619_());
        mc.tick();
        assertTrue(pulled(player.m_21205_()));
    }

    @Test
    void fingerGoesToTheInventoryOrIsDroppedWhenTheHandIsFull() {
        JjklConfig.PULLOUT_FINGER_LIFETIME.set(20);
        sukunaInside();
        Inventory inventory = player.m_150109_();
        // Slot 0 is filled, so the pulled finger has to go to slot 1.
        inventory.items.set(0, new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        hold(100);
        assertTrue(pulled(inventory.items.get(1)));
        // The expiry is the game time at the pull plus the configured lifetime of 20 ticks.
        assertEquals(level.m_46467_() + 20, inventory.items.get(1).m_41783_().m_128454_("jjkl:expires"));
        // after the cooldown (the lifetime), with no room left
        mc.tick(25);
        // With every slot full, the next finger can only be dropped into the level.
        inventory.items.replaceAll(s -> new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get()));
        hold(100);
        assertEquals(1, dropped(item("jjkl:pulled_finger")));
    }

    @Test
    void sukunaWithoutTheEffectTearsOutLevelManyFingers() {
        Item finger = JujutsucraftModItems.SUKUNA_FINGER.get();
        long[] counts = new long[2];
        double[] levels = {0, 35};
        for (int i = 0; i < 2; i++) {
            vars(player).PlayerCurseTechnique = 1;
            vars(player).PlayerLevel = levels[i];
            player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.ZONE.get(), -1, 0));
            hold(1);
            // Drops from the first pass remain in the level, so the counts are cumulative: 21
            // means the second pass added 20.
            counts[i] = dropped(finger);
            assertFalse(player.m_21023_(JujutsucraftModMobEffects.ZONE.get()));
            // The technique is read from the client player, mc.f_91074_, not from the server one.
            assertEquals(42.0, vars(mc.f_91074_).PlayerCurseTechnique);
        }
        // level 0 gives 1, level 35 is capped at 20
        assertArrayEquals(new long[] {1, 21}, counts);
    }
}
