package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.zenravia.jjkl.client.BattleModeClient;

import org.junit.jupiter.api.Test;

/** What a player keeps of the mod's state after dying and respawning. */
class PersistenceTest extends HostTest {

    @Test
    void deathKeepsTheFlagsAndBurnoutUsesAndResetsTheRest() {
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        server.award(player, "jjkl:auto_rct");
        tap(67);
        tap(75);
        level.m_46469_().set("jjklM1Combat", "true");
        JjklConfig.ITADORI_STORY.set(true);
        vars(player).PlayerCurseTechnique = 21;
        tap(72);
        CompoundTag old = player.getPersistentData();
        old.m_128405_("jjkl:burnout_uses", 3);
        old.m_128347_("jjkl:infinity_fatigue", 900);
        old.m_128405_("jjkl:finger_cooldown", 300);
        player.m_6074_();
        CompoundTag now = mc.respawn().getPersistentData();
        // the client forgets the mode, so only the resend can bring it back
        BattleModeClient.set(false);
        mc.tick(2);
        for (String flag : new String[] {"auto_clash", "auto_rct", "itadori_story", "battle_mode"}) {
            assertTrue(now.m_128471_("jjkl:" + flag), flag);
        }
        assertEquals(3, now.m_128451_("jjkl:burnout_uses"));
        assertEquals(0.0, now.m_128459_("jjkl:infinity_fatigue"));
        assertEquals(0, now.m_128451_("jjkl:finger_cooldown"));
        // the mode is resent on respawn, and the story does not start again
        assertTrue(BattleModeClient.on());
        assertEquals(1, level.entities().stream().filter(e -> e.toString().equals("jujutsucraft:fushiguro_megumi")).count());
    }
}
