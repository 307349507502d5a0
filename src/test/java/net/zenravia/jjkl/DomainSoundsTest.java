/*
 * Checks the domain open and close sounds played when the domain-expansion effect is given,
 * refreshed, removed or left to expire, and that the client plays them too. It reads the ids and
 * volumes recorded on the server level, and the played and unknown lists of the client sound
 * manager. Per-technique overrides map a caster's select value to a sound id, and a select with no
 * usable override plays the default open sound.
 */
package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.Test;

/** Domain effects as Jujutsu Craft gives, removes and lets them run out. */
class DomainSoundsTest extends HostTest {

    static final String OPEN = "jjkl:domain_open";
    static final String CLOSE = "jjkl:domain_close";

    MobEffectInstance domain(int ticks) {
        return new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), ticks, 0);
    }

    void close() {
        player.m_21195_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
    }

    List<String> sounds() {
        // Only the ids of the sounds recorded on the server level, in the order they were played,
        // so whole sequences can be compared at once.
        return level.sounds.stream().map(ServerLevel.Sound::id).toList();
    }

    @Test
    void openSoundFollowsTheTechniqueOverride() {
        // The base setup clears only the played list, so the unknown list is emptied here before
        // any lookup lands in it.
        mc.getSoundManager().unknown.clear();
        JjklConfig.DOMAIN_SOUND_OVERRIDES.set(List.of("2=jjkl:domain_open_gojo", "3=Not An Id"));
        // Select 2 has a valid override, 3 has one that is not an id, and 4 has none; the expected
        // list shows that only select 2 changes the sound.
        for (int select : new int[] {2, 3, 4}) {
            LivingEntity caster = (LivingEntity) spawn("jujutsucraft:sukuna", 0, 0, 0);
            caster.getPersistentData().m_128347_("select", select);
            caster.m_7292_(domain(100));
        }
        assertEquals(List.of("jjkl:domain_open_gojo", OPEN, OPEN), sounds());
        // The override plays at volume 4, the same volume JobsTest checks for the default sounds.
        assertEquals(4f, level.sounds.get(0).volume());
        // the client looks the id up: no sounds.json lists the override
        assertEquals(List.of("jjkl:domain_open_gojo"), mc.getSoundManager().unknown);
        // The override has no entry on the client, so it lands in unknown rather than played, and
        // only the two defaults are heard.
        assertEquals(List.of(OPEN, OPEN), mc.getSoundManager().played);
    }

    @Test
    void opensOnceClosesOnRemovalOrExpiryAndIsSilentWhenDisabled() {
        player.m_7292_(domain(100));
        // refreshed while the old instance is present
        player.m_7292_(domain(200));
        close();
        // nothing left to remove
        close();
        player.m_7292_(domain(2));
        mc.tick(2);
        // Two pairs: the refresh adds no second open, the second removal adds no close, and the
        // 2-tick domain closes by running out.
        assertEquals(List.of(OPEN, CLOSE, OPEN, CLOSE), sounds());
        JjklConfig.DOMAIN_SOUNDS.set(false);
        player.m_7292_(domain(2));
        mc.tick(2);
        player.m_7292_(domain(100));
        close();
        // With sounds off, neither the expiry nor the removal adds anything, so the count stays at
        // four.
        assertEquals(4, sounds().size());
    }
}
