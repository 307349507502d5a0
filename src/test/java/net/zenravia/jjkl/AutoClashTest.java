package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** When an automatic clash charge starts and the ways it lets go of the start key. */
class AutoClashTest extends HostTest {

    @BeforeEach
    void switchedOnNearAForeignDomain() {
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        tap(67);
        spawn("jujutsucraft:domain_expansion_entity", 10, 0, 0);
    }

    boolean pressZ() {
        return player.getPersistentData().m_128471_("PRESS_Z");
    }

    /** Starts a charge on the next tick; the cursed-technique and domain effects Jujutsu Craft would end are cleared first. */
    void charge() {
        player.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
        player.m_21195_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
        mc.tick();
        assertEquals(220.0, player.getPersistentData().m_128459_("skill"));
        assertTrue(pressZ());
    }

    @Test
    void eachWayAHoldEndsReleasesTheStartKey() {
        vars(player).PlayerCurseTechnique = 2;
        charge();
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 200, 0));
        mc.tick();
        assertFalse(pressZ(), "domain opened");

        charge();
        player.getPersistentData().m_128347_("skill", 0);
        mc.tick();
        assertFalse(pressZ(), "skill cancelled");

        charge();
        player.m_21195_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
        mc.tick();
        assertFalse(pressZ(), "technique effect lost");

        // Nothing else ends it: held (and re-pressed) through tick 39, released on tick 40.
        charge();
        mc.tick(38);
        player.getPersistentData().m_128379_("PRESS_Z", false);
        mc.tick();
        assertTrue(pressZ());
        mc.tick();
        assertFalse(pressZ(), "40-tick cap");
    }

    @Test
    void techniquesWithoutADomainNeverCharge() {
        for (double technique : new double[] {0, 16, 17, 30, 31, 37}) {
            vars(player).PlayerCurseTechnique = technique;
            mc.tick(2);
            assertFalse(pressZ(), "technique " + technique);
            assertFalse(player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
        }
        // The same setup with a domain does charge.
        vars(player).PlayerCurseTechnique = 2;
        mc.tick();
        assertTrue(pressZ());
    }
}
