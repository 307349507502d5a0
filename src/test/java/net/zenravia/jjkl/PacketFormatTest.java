package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.network.PacketDistributor;
import net.zenravia.jjkl.feature.SkillWheel;
import net.zenravia.jjkl.network.AutoClashPacket;
import net.zenravia.jjkl.network.AutoRctPacket;
import net.zenravia.jjkl.network.BurnoutPacket;
import net.zenravia.jjkl.network.HeldKeyPacket;
import net.zenravia.jjkl.network.M1Packet;
import net.zenravia.jjkl.network.SkillWheelPacket;

import org.junit.jupiter.api.Test;

/** What each packet carries once it has gone through the channel. */
class PacketFormatTest extends HostTest {

    /** Opens the wheel by its key, lets the server's own reply land, then sends this listing; returns the frame. */
    List<Minecraft.Drawn> wheelShowing(List<SkillWheel.Entry> entries) {
        mc.pressKey(342);
        mc.tick(2);
        JjklMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new SkillWheelPacket.Listing(entries));
        mc.tick();
        return mc.renderFrame();
    }

    static List<String> texts(List<Minecraft.Drawn> frame) {
        return frame.stream().filter(d -> d.kind().equals("text")).map(Minecraft.Drawn::text).toList();
    }

    @Test
    void listingSendsANullNameAsEmptyText() {
        List<String> texts = texts(wheelShowing(List.of(
                new SkillWheel.Entry(105, null, 50, false, false), new SkillWheel.Entry(106, "Red", 100, false, false))));
        assertTrue(texts.contains("") && texts.contains("Red"), texts.toString());
        assertFalse(texts.contains("null"));
    }

    @Test
    void listingOfMoreThan22EntriesReachesTheClientAs22() {
        List<SkillWheel.Entry> entries = new ArrayList<>();
        // Slots no one has selected, so each slice is drawn once with no rim.
        for (int i = 0; i < 23; i++) entries.add(new SkillWheel.Entry(100 + i, "s" + i, 0, false, false));
        List<Minecraft.Drawn> frame = wheelShowing(entries);
        assertEquals(22, frame.stream().filter(d -> d.kind().equals("shape")).count());
        assertTrue(texts(frame).containsAll(List.of("s0", "s21")));
        assertFalse(texts(frame).contains("s22"));
    }

    @Test
    void heldKeyPacketReachesTheFeatureOfItsKey() {
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        vars(player).PlayerCurseTechnique = 2;
        level.m_46469_().set("jjklM1Combat", "true");
        // DOMAIN_HOTKEY (first constant): forces slot 20 and presses start.
        mc.pressKey(85);
        mc.tick();
        assertEquals(220.0, player.getPersistentData().m_128459_("skill"));
        assertTrue(player.getPersistentData().m_128471_("PRESS_Z"));
        assertFalse(player.getPersistentData().m_128471_("jjkl:battle_mode"));
        // FAST_DOMAIN: the cast now under way skips its incantation.
        player.getPersistentData().m_128347_("cnt3", 1);
        mc.pressKey(66);
        mc.tick();
        assertEquals(20.0, player.getPersistentData().m_128459_("cnt3"));
        mc.releaseKey(85);
        mc.tick();
        assertFalse(player.getPersistentData().m_128471_("PRESS_Z"));
        // BATTLE_MODE (last constant): toggles on the press.
        mc.pressKey(72);
        mc.tick();
        assertTrue(player.getPersistentData().m_128471_("jjkl:battle_mode"));
    }

    @Test
    void packetsFromAPlayerTheServerNoLongerHasAreDropped() {
        // The server player is gone while the client is still connected: getSender() is null.
        player.m_146870_();
        for (Object packet : List.of(new AutoClashPacket(), new AutoRctPacket(), new BurnoutPacket(true),
                new SkillWheelPacket.Ask(), new SkillWheelPacket.Pick(5), new M1Packet.Swing(),
                new HeldKeyPacket(HeldKeyPacket.Key.DOMAIN_HOTKEY, true), new HeldKeyPacket(HeldKeyPacket.Key.FAST_DOMAIN, true),
                new HeldKeyPacket(HeldKeyPacket.Key.PULLOUT_FINGER, true), new HeldKeyPacket(HeldKeyPacket.Key.BATTLE_MODE, true))) {
            JjklMod.PACKET_HANDLER.sendToServer(packet);
            assertDoesNotThrow(() -> mc.tick(), packet.getClass().getSimpleName());
        }
    }
}
