package net.zenravia.jjkl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.zenravia.jjkl.feature.SkillWheel;

import org.junit.jupiter.api.Test;

/** The wheel's list and selection on the server; the wheel itself on the client (Left Alt). */
class SkillWheelTest extends HostTest {

    /** Gojo, with the given slot selected as Jujutsu Craft leaves it. */
    JujutsucraftModVariables.PlayerVariables gojo(double slot, String name) {
        JujutsucraftModVariables.PlayerVariables v = vars(player);
        v.PlayerCurseTechnique = 2;
        v.PlayerSelectCurseTechnique = slot;
        v.PlayerSelectCurseTechniqueName = name;
        return v;
    }

    List<Double> slots() {
        return SkillWheel.read(player).stream().map(SkillWheel.Entry::slot).toList();
    }

    @Test
    void readLeavesOutSeparatorsBlankNamesAndM1SlotsAndPutsTheSelectionBack() {
        JujutsucraftModVariables.PlayerVariables v = gojo(5, " ");
        assertEquals(List.of(0.0, 1.0, 2.0, 6.0, 7.0, 20.0, 21.0), slots());
        assertEquals(5.0, v.PlayerSelectCurseTechnique);
        level.m_46469_().set("jjklM1Combat", "true");
        gojo(5, "");
        assertEquals(List.of(1.0, 6.0, 7.0, 20.0, 21.0), slots());
        assertEquals(5.0, v.PlayerSelectCurseTechnique);
    }

    @Test
    void lockedSelectionListsOnlyTheCurrentEntry() {
        JujutsucraftModVariables.PlayerVariables v = gojo(20, "Domain Expansion");
        v.noChangeTechnique = true;
        assertEquals(List.of(20.0), slots());
        assertTrue(v.noChangeTechnique);
    }

    @Test
    void selectingAMissingSlotPutsThePreviousSelectionBack() {
        JujutsucraftModVariables.PlayerVariables v = gojo(6, "Red");
        SkillWheel.select(player, 4);
        assertEquals(6.0, v.PlayerSelectCurseTechnique);
        SkillWheel.select(player, 20);
        assertEquals(20.0, v.PlayerSelectCurseTechnique);
    }

    /** Holds Left Alt until the listing arrived, then draws a frame with the mouse at (x, y). */
    void wheelAt(double x, double y) {
        mc.pressKey(342);
        mc.tick(2);
        mc.moveMouse(x, y);
        mc.renderFrame();
    }

    @Test
    void wheelSelectsOnlyASliceReleasedOverOrClicked() {
        JujutsucraftModVariables.PlayerVariables v = gojo(5, "Blue");
        // 8 slices of 45°, slot order from the top clockwise: right is slot 2, bottom 6, left 20
        wheelAt(320, 180);
        mc.releaseKey(342);
        mc.tick();
        assertEquals(5.0, v.PlayerSelectCurseTechnique);
        wheelAt(400, 180);
        mc.pressKey(256);
        mc.releaseKey(256);
        mc.releaseKey(342);
        mc.tick();
        assertEquals(5.0, v.PlayerSelectCurseTechnique);
        wheelAt(320, 260);
        mc.click(0);
        mc.tick();
        assertNull(mc.f_91080_);
        assertEquals(6.0, v.PlayerSelectCurseTechnique);
        mc.releaseKey(342);
        mc.tick();
        wheelAt(240, 180);
        mc.releaseKey(342);
        mc.tick();
        assertEquals(20.0, v.PlayerSelectCurseTechnique);
    }
}
