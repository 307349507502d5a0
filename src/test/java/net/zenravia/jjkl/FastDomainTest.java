package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** A domain cast while B is held: the lock it puts on simple domains and the 28 ticks it lasts. */
class FastDomainTest extends HostTest {

    MobEffect domain;
    MobEffect brain;

    /** Holds B through a domain cast at its barrier stage (cnt7 1), as Jujutsu Craft runs it. */
    @BeforeEach
    void castingWithTheKeyHeld() {
        domain = JujutsucraftModMobEffects.DOMAIN_EXPANSION.get();
        brain = JujutsucraftModMobEffects.BRAIN_DAMAGE.get();
        vars(player).PlayerCurseTechnique = 2;
        CompoundTag tag = player.getPersistentData();
        tag.m_128347_("skill", 220);
        tag.m_128347_("cnt3", 1);
        tag.m_128347_("cnt7", 1);
        mc.pressKey(66);
        mc.tick();
        assertEquals(20.0, tag.m_128459_("cnt3"));
        assertEquals(33.0, tag.m_128459_("cnt1"));
    }

    @Test
    void theDomainLocksSimpleDomainsWithin25BlocksFor40Ticks() {
        LivingEntity near = (LivingEntity) spawn("jujutsucraft:gojo_satoru", 25, 0, 0);
        LivingEntity far = (LivingEntity) spawn("jujutsucraft:sukuna", 27, 0, 0);
        player.m_7292_(new MobEffectInstance(domain, 1200, 0));
        mc.tick();
        MobEffect lock = JujutsucraftModMobEffects.COOLDOWN_TIME_SIMPLE_DOMAIN.get();
        assertEquals(40, player.m_21124_(lock).m_19557_());
        assertTrue(near.m_21023_(lock));
        assertFalse(far.m_21023_(lock));
    }

    @Test
    void theDomainEndsOnItsTwentyEighthTick() {
        player.m_7292_(new MobEffectInstance(domain, 1200, 0));
        // B still held and the cast still at cnt7 1, as the host left it.
        mc.tick(27);
        assertTrue(player.m_21023_(domain), "27th tick");
        mc.tick();
        assertFalse(player.m_21023_(domain), "28th tick");
    }

    @Test
    void unlimitedVoidClearsOnlyFreshBrainDamageWhenItEnds() {
        player.getPersistentData().m_128347_("skill_domain", 2);
        LivingEntity fresh = (LivingEntity) spawn("jujutsucraft:gojo_satoru", 3, 0, 0);
        LivingEntity older = (LivingEntity) spawn("jujutsucraft:sukuna", -3, 0, 0);
        player.m_7292_(new MobEffectInstance(domain, 1200, 0));
        mc.tick();
        // B let go once the domain is up, so the timer runs undisturbed (see theDomainEndsOnItsTwentyEighthTick).
        mc.releaseKey(66);
        mc.tick(26);
        // Given just before the last tick; the caster ticks first, so these are the ticks left when it checks.
        fresh.m_7292_(new MobEffectInstance(brain, 5990, 0));
        older.m_7292_(new MobEffectInstance(brain, 5989, 0));
        mc.tick();
        assertFalse(player.m_21023_(domain));
        assertFalse(fresh.m_21023_(brain));
        assertTrue(older.m_21023_(brain));
    }
}
