/*
 * Checks Infinity fatigue, which grows by 2 each tick while the player's infinity flag is set. The
 * tests cover the penalty tiers above 2400, 3200 and 4000, death above 4800 unless lethal mode is
 * off, the mode that drops Infinity instead of escalating, the RCT immunity setting and sweets
 * that lower it. Each test starts from the flag set before it and reads the stored fatigue value
 * and the effect amplifiers.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Fatigue from keeping Infinity up (+2 a tick): its penalty tiers, the release and lethal modes, immunity and sweets. */
class InfinityFatigueTest extends HostTest {

    @BeforeEach
    void infinityUp() {
        player.getPersistentData().m_128379_("infinity", true);
    }

    double fatigue() {
        return player.getPersistentData().m_128459_("jjkl:infinity_fatigue");
    }

    int amp(MobEffect effect) {
        MobEffectInstance instance = player.m_21124_(effect);
        // -1 stands for an absent effect, so a single number can assert either absence or a level.
        return instance == null ? -1 : instance.m_19564_();
    }

    /** Hunger, nausea and mining fatigue all at {@code level}, brain damage at {@code brain} (-1: none). */
    void assertPenalty(int level, int brain) {
        assertEquals(level, amp(MobEffects.f_19612_));
        assertEquals(level, amp(MobEffects.f_19604_));
        assertEquals(level, amp(MobEffects.f_19599_));
        assertEquals(brain, amp(JujutsucraftModMobEffects.BRAIN_DAMAGE.get()));
    }

    @Test
    void penaltiesStepUpAbove2400And3200And4000AndDeathAbove4800() {
        // 1200 ticks at +2 reach exactly 2400, which is not above the first threshold, so no
        // penalty is given yet.
        mc.tick(1200);
        assertEquals(2400.0, fatigue());
        assertPenalty(-1, -1);
        // 2402 is above 2400: the three effects come at level 3, with no brain damage.
        mc.tick();
        assertPenalty(3, -1);
        mc.tick(399);
        assertPenalty(3, -1);
        // 399 more ticks reach exactly 3200, and the next one, at 3202, passes it: level 5 plus
        // brain damage 5.
        mc.tick();
        assertPenalty(5, 5);
        mc.tick(399);
        assertPenalty(5, 5);
        // Likewise 4000 is reached after 399 more ticks, and 4002 brings level 10 with brain
        // damage 10.
        mc.tick();
        assertPenalty(10, 10);
        mc.tick(399);
        // 2400 ticks in all give exactly 4800, so the player still lives; death comes only on the
        // tick that passes it.
        assertEquals(4800.0, fatigue());
        assertTrue(player.m_6084_());
        mc.tick();
        assertFalse(player.m_6084_());
    }

    @Test
    void withLethalOffFatigueAbove4800KeepsTheTopPenalty() {
        JjklConfig.INFINITY_FATIGUE_LETHAL.set(false);
        // 2500 ticks give 5000, above 4800, yet the player lives and keeps the level 10 penalty.
        mc.tick(2500);
        assertTrue(player.m_6084_());
        assertPenalty(10, 10);
    }

    @Test
    void forceReleaseDropsInfinityAbove3200InsteadOfEscalating() {
        JjklConfig.INFINITY_FATIGUE_RELEASE.set(true);
        // 1600 ticks reach 3200, still the first tier. The next tick would pass 3200; it instead
        // drops Infinity, zeroes fatigue and adds brain damage 3 and unstable 3.
        mc.tick(1600);
        assertPenalty(3, -1);
        assertTrue(player.getPersistentData().m_128471_("infinity"));
        mc.tick();
        assertFalse(player.getPersistentData().m_128471_("infinity"));
        assertEquals(0.0, fatigue());
        assertPenalty(3, 3);
        assertEquals(3, amp(JujutsucraftModMobEffects.UNSTABLE.get()));
        assertEquals("[action bar] The Infinity barrier collapses: you are worn out.", player.lastMessage());
    }

    @Test
    void eachImmunitySettingSparesItsOwnPlayers() {
        // 1: RCT 1 holders; 2: RCT 2 holders; 3: nobody; 0: everyone (fatigue off). Immune players lose their fatigue.
        server.award(player, "jujutsucraft:reverse_cursed_technique_1");
        // Each pair is an immunity setting and whether the fatigue key should exist after one
        // tick, while the player holds only the first RCT advancement.
        int[][] settingAndTicking = {{2, 1}, {1, 0}, {3, 1}, {0, 0}};
        for (int[] c : settingAndTicking) {
            JjklConfig.INFINITY_FATIGUE_RCT_IMMUNITY.set(c[0]);
            mc.tick();
            assertEquals(c[1] == 1, player.getPersistentData().m_128441_("jjkl:infinity_fatigue"), "setting " + c[0]);
        }
        server.award(player, "jujutsucraft:reverse_cursed_technique_2");
        JjklConfig.INFINITY_FATIGUE_RCT_IMMUNITY.set(2);
        mc.tick();
        assertFalse(player.getPersistentData().m_128441_("jjkl:infinity_fatigue"));
        JjklConfig.INFINITY_FATIGUE_RCT_IMMUNITY.set(3);
        mc.tick();
        // Immunity under setting 2 removed the key, so under setting 3 fatigue starts again from
        // zero and one tick gives 2.
        assertEquals(2.0, fatigue());
    }

    /** Eats one {@code id} over its 32 ticks (Infinity still up: +2 each). */
    void eat(String id) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item(id)));
        item(id).m_7203_(level, player, InteractionHand.MAIN_HAND);
        mc.tick(32);
    }

    @Test
    void sweetsLowerFatigueByTheirPointsDownToZero() {
        mc.tick(300);
        eat("minecraft:cookie");
        // 300 ticks give 600, the 32 eating ticks add 64, and the cookie takes off 100.
        assertEquals(600 + 64 - 100, fatigue());
        // 750 is more than is left: floored at 0 before the tick's +2.
        eat("minecraft:honey_bottle");
        assertEquals(2.0, fatigue());
        eat("minecraft:bread");
        // Bread takes nothing off, so only the 64 from its eating ticks is added.
        assertEquals(2.0 + 64, fatigue());
    }
}
