/*
 * Tests the mod's left-click combat, which runs only when the jjklM1Combat game rule is on and the
 * player has a technique. Each test toggles battle mode with key 72 and then drives clicks and
 * ticks through the host. It reads the results back from the player's persistent data ("cnt6",
 * "skill") and from the combat-cooldown and cursed-technique effects.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.zenravia.jjkl.client.BattleModeClient;

import org.junit.jupiter.api.Test;

/** Battle mode through key H, swings through left clicks on air. */
class M1CombatTest extends HostTest {

    /**
     * Sets the rule and technique 2, the two conditions the toggle needs.
     */
    void rule() {
        level.m_46469_().set("jjklM1Combat", "true");
        vars(player).PlayerCurseTechnique = 2;
    }

    void battle() {
        rule();
        // Taps key 72 once, which turns battle mode on when both conditions hold.
        tap(72);
    }

    /** A left click on air, handled at the server's next tick; returns cnt6. */
    double swing() {
        mc.click(0);
        mc.tick();
        return player.getPersistentData().m_128459_("cnt6");
    }

    int cooldown() {
        // Returns the ticks left on the combat-cooldown effect, so the effect must be active when
        // this is called.
        return player.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get()).m_19557_();
    }

    /** Jujutsu Craft's combat cooldown. */
    void cooldown(int ticks) {
        // Applies the cooldown with the given duration and amplifier 1.
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get(), ticks, 1));
    }

    boolean fired() {
        return player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
    }

    @Test
    void comboContinuesOnlyBeforeItsWindowEnds() {
        battle();
        assertEquals(0.0, swing());
        // 2-tick cooldown + 20: the window ends 22 ticks after the swing
        mc.tick(20);
        assertEquals(0.2, swing(), 1e-9);
        // Twenty-one idle ticks plus the swing's own tick reach the 22-tick end, so the combo
        // restarts at 0.
        mc.tick(21);
        assertEquals(0.0, swing());
    }

    @Test
    void fourthSwingIsTheKnockback() {
        battle();
        List<String> got = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            double cnt6 = swing();
            // The skill is read right after the swing, so each entry pairs that swing's skill with
            // its cnt6.
            got.add(player.getPersistentData().m_128459_("skill") + "/" + cnt6);
            // A two-tick gap keeps every swing well inside the window, so the four swings form a
            // single combo.
            mc.tick(2);
        }
        assertEquals(List.of("200.0/0.0", "200.0/0.2", "200.0/0.4", "201.0/2.5"), got);
    }

    @Test
    void clickOnCooldownFiresOnlyWithinFiveTicks() {
        battle();
        cooldown(5);
        mc.click(0);
        // A click made during a 5-tick cooldown is held rather than lost: nothing has fired after
        // 4 ticks, and the technique starts on the 5th.
        mc.tick(4);
        assertFalse(fired());
        mc.tick();
        assertTrue(fired());
        // the skill ended; now 8 ticks left: the queued click lapses
        player.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
        cooldown(8);
        mc.click(0);
        mc.tick(10);
        assertFalse(fired());
    }

    @Test
    void rifleCooldownIsFourOrThreeWithTheSameItemInBothHands() {
        battle();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JujutsucraftModItems.RIFLE.get()));
        swing();
        // one tick of the cooldown has already run
        assertEquals(3, cooldown());
        // Waiting 5 ticks lets the 4-tick rifle cooldown run out before the next swing.
        mc.tick(5);
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(JujutsucraftModItems.RIFLE.get()));
        swing();
        // With a rifle in both hands the cooldown is 3, which reads as 2 after the swing's tick.
        assertEquals(2, cooldown());
    }

    @Test
    void toggleNeedsTheRuleAndATechnique() {
        vars(player).PlayerCurseTechnique = 2;
        // This tap comes without the rule, and the next comes with the rule but no technique; if
        // either toggled, the mode would be on or a sound would be recorded.
        tap(72);
        rule();
        // rule() sets technique 2 again, so it is cleared after the call.
        vars(player).PlayerCurseTechnique = 0;
        tap(72);
        assertFalse(BattleModeClient.on());
        assertTrue(level.sounds.isEmpty());
        vars(player).PlayerCurseTechnique = 2;
        tap(72);
        assertTrue(BattleModeClient.on());
        assertEquals("minecraft:ui.button.click", level.sounds.get(0).id());
    }

    @Test
    void ticksSkipHiddenSlotsOnlyUnderTheRuleAndUnlocked() {
        vars(player).PlayerCurseTechnique = 2;
        vars(player).PlayerSelectCurseTechnique = 2;
        mc.tick();
        assertEquals(2.0, vars(player).PlayerSelectCurseTechnique);
        rule();
        vars(player).noChangeTechnique = true;
        mc.tick();
        assertEquals(2.0, vars(player).PlayerSelectCurseTechnique);
        vars(player).noChangeTechnique = false;
        mc.tick();
        // The selection moves from 2 to 3 only once the rule is on and noChangeTechnique is false.
        assertEquals(3.0, vars(player).PlayerSelectCurseTechnique);
    }
}
