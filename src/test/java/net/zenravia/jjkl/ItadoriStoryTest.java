/*
 * Tests the Itadori story option: the cast it spawns around a player whose technique is 21, and
 * the Sukuna power an Itadori NPC gains when the player right clicks it with Sukuna fingers, until
 * Sukuna replaces it. Power is read from the NPC's jjkl:sukuna value, and entities are counted by
 * registry id on the server level.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The story's spawns on player ticks, and Sukuna fingers fed to an Itadori NPC by right click. */
class ItadoriStoryTest extends HostTest {

    Entity itadori;

    void story() {
        JjklConfig.ITADORI_STORY.set(true);
        itadori = spawn("jujutsucraft:itadori_yuji", 1, 0, 0);
    }

    /** Five fingers in the main hand, with a CursePower tag when above 0. */
    ItemStack hold(double cursePower) {
        ItemStack fingers = new ItemStack(JujutsucraftModItems.SUKUNA_FINGER.get(), 5);
        if (cursePower > 0) fingers.m_41784_().m_128347_("CursePower", cursePower);
        player.m_21008_(InteractionHand.MAIN_HAND, fingers);
        return fingers;
    }

    double power() {
        return itadori.getPersistentData().m_128459_("jjkl:sukuna");
    }

    /**
     * String.valueOf turns a missing registry key into text instead of failing, so such an entity
     * simply does not match.
     */
    long count(String id) {
        return level.entities().stream()
                .filter(e -> id.equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())))).count();
    }

    @Test
    void sukunaTakesOverOnReaching450AfterTheDecay() {
        story();
        // One finger worth 449 stays below 450, so the NPC remains; a tick later decay has taken
        // it down by 1 to 448.
        JjklConfig.ITADORI_FINGER_POWER.set(449);
        hold(0);
        mc.interact(itadori);
        assertFalse(itadori.isRemoved());
        mc.tick();
        assertEquals(448.0, power());
        // 448 plus 2 reaches 450, so the takeover happens on the interaction itself: the NPC is
        // removed and one Sukuna is spawned.
        JjklConfig.ITADORI_FINGER_POWER.set(2);
        mc.interact(itadori);
        assertTrue(itadori.isRemoved());
        assertEquals(1, count("jujutsucraft:sukuna"));
    }

    @Test
    void fingerPushesByTheLargerOfConfigAndTenTimesItsCursePower() {
        story();
        hold(10);
        mc.interact(itadori);
        // CursePower 10 gives 100, below the config value, so the default 150 is added.
        assertEquals(150.0, power());
        hold(20);
        mc.interact(itadori);
        // CursePower 20 gives 200, which beats 150, so the total is 150 plus 200.
        assertEquals(350.0, power());
    }

    @Test
    void creativePlayersKeepTheFinger() {
        story();
        ItemStack fingers = hold(0);
        mc.interact(itadori);
        // In survival one of the five fingers is used up; once the player is creative, the count
        // stays at 4 while power still climbs to 300.
        assertEquals(4, fingers.getCount());
        player.setCreative(true);
        mc.interact(itadori);
        assertEquals(4, fingers.getCount());
        assertEquals(300.0, power());
    }

    @Test
    void storySpawnsItsCastOnceWhenEnabled() {
        vars(player).PlayerCurseTechnique = 21;
        mc.tick();
        assertEquals(0, count("jujutsucraft:fushiguro_megumi"));
        JjklConfig.ITADORI_STORY.set(true);
        // Gojo comes 250 ticks after the start
        mc.tick(250);
        assertEquals(0, count("jujutsucraft:gojo_satoru"));
        // Megumi and the grade 21 curse come with Gojo here, one of each, though none was spawned
        // while the story was off.
        mc.tick();
        assertEquals(1, count("jujutsucraft:fushiguro_megumi"));
        assertEquals(1, count("jujutsucraft:cursed_spirit_grade_21"));
        assertEquals(1, count("jujutsucraft:gojo_satoru"));
    }
}
