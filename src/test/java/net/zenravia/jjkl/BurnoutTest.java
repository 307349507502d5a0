package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The burnout charge held on V: what completes it, what resets it and what five uses cost. */
class BurnoutTest extends HostTest {

    @BeforeEach
    void unlocked() {
        server.award(player, "jjkl:rct_burnout");
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.UNSTABLE.get(), 20000, 0));
    }

    int charge() {
        return player.getPersistentData().m_128451_("jjkl:burnout_charge");
    }

    int uses() {
        return player.getPersistentData().m_128451_("jjkl:burnout_uses");
    }

    void hold(int ticks) {
        mc.pressKey(86);
        mc.tick(ticks);
        mc.releaseKey(86);
        mc.tick();
    }

    @Test
    void releaseBeforeTheChargeCompletesResetsItAndCountsNoUse() {
        hold(50);
        assertEquals(0, charge());
        // Charged from zero again: 100 ticks reach 100 but completion needs one more, and the release comes first.
        hold(100);
        assertEquals(0, charge());
        assertEquals(0, uses());
        assertTrue(player.m_21023_(JujutsucraftModMobEffects.UNSTABLE.get()));
        hold(101);
        assertEquals(1, uses());
        assertFalse(player.m_21023_(JujutsucraftModMobEffects.UNSTABLE.get()));
    }

    @Test
    void brainDamageStopsTheChargeAndDropsTheHold() {
        mc.pressKey(86);
        mc.tick(10);
        assertEquals(10, charge());
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.BRAIN_DAMAGE.get(), 20, 0));
        mc.tick();
        assertEquals(0, charge());
        assertEquals("[action bar] RCT Burnout: your brain is too damaged to burn out.", player.lastMessage());
        // Still held on the client, but the server dropped the hold: no charging once it wears off.
        mc.tick(30);
        assertEquals(0, charge());
    }

    @Test
    void theFifthUseAddsThreeBrainDamageLevelsAndResetsTheTally() {
        for (int i = 0; i < 4; i++) hold(101);
        assertEquals(4, uses());
        assertFalse(player.m_21023_(JujutsucraftModMobEffects.BRAIN_DAMAGE.get()));
        mc.pressKey(86);
        mc.tick(101);
        // Brain damage from elsewhere before the cost lands: the cost stacks on it.
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.BRAIN_DAMAGE.get(), 100, 2));
        mc.tick();
        assertEquals(5, player.m_21124_(JujutsucraftModMobEffects.BRAIN_DAMAGE.get()).m_19564_());
        assertEquals(0, uses());
    }
}
