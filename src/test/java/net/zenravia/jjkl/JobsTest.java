package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.resources.ResourceLocation;
import net.zenravia.jjkl.network.AutoClashPacket;
import net.zenravia.jjkl.network.AutoRctPacket;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, started as the job starts. */
class JobsTest extends HostTest {

    @Test
    void modStartRegistersItsObjectsConfigRuleAndChannel() {
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("jjkl:pulled_finger")) != null);
        assertTrue(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jjkl:domain_open")) != null);
        assertTrue(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jjkl:domain_close")) != null);
        assertEquals("jjkl-common.toml", ModLoadingContext.get().configs().get(0).getFileName());
        assertTrue(JjklConfig.SPEC.values().containsKey("domain.fastDomain"));
        assertFalse(level.m_46469_().m_46207_(JjklGameRules.M1_COMBAT));
        assertTrue(GameRules.rules().containsKey("jjklM1Combat"));
        SimpleChannel channel = NetworkRegistry.channels().get(0);
        assertEquals("jjkl:jjkl", channel.getName().toString());
        assertEquals("2", channel.version());
        assertEquals(9, channel.messages().size());
        assertEquals(List.of(AutoClashPacket.class, AutoRctPacket.class),
                channel.messages().subList(0, 2).stream().map(SimpleChannel.Message::type).toList());
    }

    @Test
    void autoDomainClashChargesTheDomainNearAForeignOne() {
        tap(67);
        assertEquals("[action bar] Auto Domain Clash is locked: master Domain Expansion first.", player.lastMessage());
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        tap(67);
        assertEquals("[action bar] Auto Domain Clash: on", player.lastMessage());
        vars(player).PlayerCurseTechnique = 2;
        spawn("jujutsucraft:domain_expansion_entity", 10, 0, 0);
        mc.tick();
        assertEquals(220.0, player.getPersistentData().m_128459_("skill"));
        assertTrue(player.getPersistentData().m_128471_("PRESS_Z"));
        assertTrue(player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
    }
}
