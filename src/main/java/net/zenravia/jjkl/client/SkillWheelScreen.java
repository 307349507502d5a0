package net.zenravia.jjkl.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.feature.SkillWheel;
import net.zenravia.jjkl.network.SkillWheelPacket;
import net.zenravia.jjkl.util.Jjc;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

/**
 * Radial skill wheel: opens while {@link JjklClient#SKILL_WHEEL} is held, one slice per entry,
 * current selection highlighted. The slice under the cursor is the pick — releasing the hold
 * selects it, releasing anywhere else (including dead center) selects nothing. Escape cancels.
 * The pick is sent as {@link net.zenravia.jjkl.network.SkillWheelPacket.Pick}.
 */
@OnlyIn(Dist.CLIENT)
public class SkillWheelScreen extends Screen {

    // Last entry list received; read when the wheel opens.
    private static List<SkillWheel.Entry> cached = List.of();

    /**
     * Stores a copy of the received entry list for the next wheel to open.
     */
    public static void accept(List<SkillWheel.Entry> received) {
        // Copied so later changes to the received list leave the wheel unchanged; List.copyOf
        // throws on a null list or null elements.
        cached = List.copyOf(received);
        // The reply to the request sent on opening fills the wheel that is already open.
        if (Minecraft.m_91087_().f_91080_ instanceof SkillWheelScreen open) open.entries = cached;
    }

    /**
     * Radii in GUI pixels; slotAt accepts distances up to OUTER + HOVER_GROW + 20 = 144.
     */
    private static final float INNER = 46f;   // donut hole radius
    private static final float OUTER = 116f;  // resting slice outer radius
    private static final float HOVER_GROW = 8f;
    /**
     * Each slice gives up GAP/2 on both sides: with 4 entries a 90° slice is drawn over 88.8°.
     */
    private static final float GAP = 1.2f;    // degrees of air between slices
    private static final int SMOOTH = 4;      // degrees per arc segment

    /**
     * Colours are ARGB with alpha in the top byte; sector unpacks them.
     */
    private static final int FILL = 0xC00C1018;
    private static final int FILL_HOVER = 0xE01E3A55;
    private static final int FILL_CURRENT = 0xD0121C2C;
    private static final int EDGE = 0xFF5AC8FA;
    private static final int TEXT = 0xFFE8F2FF;
    private static final int TEXT_DIM = 0xFF8C97A8;
    private static final int ACCENT = 0xFFB07BFF;

    private List<SkillWheel.Entry> entries;
    /**
     * Compared with each entry's slot() using ==.
     */
    private final double current;

    public SkillWheelScreen() {
        super(Component.m_237115_("jjkl.skill_wheel"));
        // The last list received, until the reply to this wheel's own request replaces it.
        this.entries = cached;
        this.current = Jjc.selectedSkill(Minecraft.m_91087_().f_91074_);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Recomputed every frame in render; -1 means no slice, and pick() uses the last rendered
     * value.
     */
    private int hovered = -1;
    // Set once a pick was sent or the wheel was cancelled; later closes send nothing.
    private boolean settled;

    // Left click selects the hovered slice and closes the wheel.
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click with no hovered slice falls through to the default handling and keeps the wheel
        // open.
        if (button == 0 && pick()) {
            m_7379_();
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_7379_() {
        // Every close goes through pick(); after a click has picked, settled makes this second
        // call send nothing.
        pick();
        super.m_7379_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Set before closing so the close that follows does not pick.
            settled = true; // cancel without picking
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private boolean pick() {
        // Bounds are checked again because hovered may come from a frame drawn before entries
        // changed size.
        if (settled || hovered < 0 || hovered >= entries.size()) return false;
        settled = true;
        JjklMod.PACKET_HANDLER.sendToServer(new SkillWheelPacket.Pick(entries.get(hovered).slot()));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280024_(0, 0, f_96543_, f_96544_, 0x60000000, 0xA0000000);

        float cx = f_96543_ / 2f;
        float cy = f_96544_ / 2f;

        if (entries.isEmpty()) {
            g.m_280653_(f_96547_, Component.m_237115_("jjkl.skill_wheel.empty"), (int) cx, (int) cy - 4, TEXT_DIM);
            return;
        }

        hovered = slotAt(mouseX - cx, mouseY - cy);
        // Slices split the full circle evenly, 360 / size degrees each.
        float slice = 360f / entries.size();
        for (int i = 0; i < entries.size(); i++) {
            boolean hover = i == hovered;
            boolean isCurrent = entries.get(i).slot() == current;
            float from = angleOf(i, slice) + GAP / 2f;
            float to = from + slice - GAP;
            float outer = hover ? OUTER + HOVER_GROW : OUTER;
            sector(g, cx, cy, INNER, outer, from, to, hover ? FILL_HOVER : (isCurrent ? FILL_CURRENT : FILL));
            if (hover || isCurrent) {
                // A 2-pixel rim on the outer edge marks the hovered or current slice.
                sector(g, cx, cy, outer - 2f, outer, from, to, hover ? EDGE : ACCENT);
            }
            label(g, cx, cy, i, slice, hover);
        }

        center(g, (int) cx, (int) cy);

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void label(GuiGraphics g, float cx, float cy, int i, float slice, boolean hover) {
        // Labels sit at the angular centre of the slice, halfway across the ring (radius 81).
        double rad = Math.toRadians(angleOf(i, slice) + slice / 2f);
        float mid = (INNER + OUTER) / 2f; // middle of the ring
        int lx = (int) (cx + Math.cos(rad) * mid);
        int ly = (int) (cy + Math.sin(rad) * mid);
        // Arc length of one slice at the label radius, at least 40.
        int room = (int) Math.max(40, (2 * Math.PI * mid) / entries.size() - 8);
        String name = f_96547_.m_92834_(nameOf(entries.get(i)), room);
        g.m_280056_(f_96547_, name, lx - f_96547_.m_92895_(name) / 2, ly - 4, hover ? TEXT : TEXT_DIM, true);
    }

    private void center(GuiGraphics g, int cx, int cy) {
        if (hovered >= 0 && hovered < entries.size()) {
            SkillWheel.Entry e = entries.get(hovered);
            g.m_280137_(f_96547_, nameOf(e), cx, cy - 12, TEXT);
            g.m_280653_(f_96547_, Component.m_237110_("jjkl.skill_wheel.cost", String.format("%.0f", e.cost())), cx, cy, ACCENT);
            // Passive and physical skills get a tag line under the cost.
            String tag = e.passive() ? "jjkl.skill_wheel.passive"
                    : e.physical() ? "jjkl.skill_wheel.physical" : null;
            if (tag != null) g.m_280653_(f_96547_, Component.m_237115_(tag), cx, cy + 12, TEXT_DIM);
        } else {
            g.m_280653_(f_96547_, this.f_96539_, cx, cy - 8, TEXT);
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(cx, cy + 5, 0);
            g.m_280168_().m_85841_(0.7f, 0.7f, 1f);
            g.m_280653_(f_96547_, Component.m_237115_("jjkl.skill_wheel.hint"), 0, 0, TEXT_DIM);
            g.m_280168_().m_85849_();
        }
    }

    private static String nameOf(SkillWheel.Entry e) {
        // A null name is drawn as empty text.
        return e.name() == null ? "" : e.name();
    }

    /** Start angle of slice i in degrees; slice 0 is centred straight up. */
    private static float angleOf(int i, float slice) {
        // Screen y grows downward, so -90° points up and angles run clockwise. With 4 entries
        // slice 0 spans -135° to -45°.
        return -90f - slice / 2f + slice * i;
    }

    private int slotAt(double dx, double dy) {
        double dist = Math.sqrt(dx * dx + dy * dy);
        // Inside the hole, dead centre included, or beyond 144 pixels, nothing is hovered.
        if (dist < INNER || dist > OUTER + HOVER_GROW + 20) return -1;
        float slice = 360f / entries.size();
        double deg = Math.toDegrees(Math.atan2(dy, dx));
        deg -= angleOf(0, slice);
        // Java % keeps the sign of the dividend, so adding 360 and taking % again brings deg into
        // [0, 360).
        deg = ((deg % 360) + 360) % 360;
        // Clamped in case deg / slice rounds up to entries.size().
        return Math.min((int) (deg / slice), entries.size() - 1);
    }

    private static void sector(GuiGraphics g, float cx, float cy, float r0, float r1, float aFrom, float aTo, int argb) {
        float a = ((argb >> 24) & 0xFF) / 255f;
        float r = ((argb >> 16) & 0xFF) / 255f;
        float gr = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        Matrix4f m = g.m_280168_().m_85850_().m_252922_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Tesselator t = Tesselator.m_85913_();
        BufferBuilder buf = t.m_85915_();
        buf.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        // At least 2 segments; an 88.8° slice gets 22.
        int steps = Math.max(2, (int) ((aTo - aFrom) / SMOOTH));
        for (int i = 0; i <= steps; i++) {
            double rad = Math.toRadians(aFrom + (aTo - aFrom) * i / steps);
            float ca = (float) Math.cos(rad);
            float sa = (float) Math.sin(rad);
            // Each step adds an outer and then an inner vertex, so the triangle strip fills the
            // band between r0 and r1.
            buf.m_252986_(m, cx + ca * r1, cy + sa * r1, 0).m_85950_(r, gr, b, a).m_5752_();
            buf.m_252986_(m, cx + ca * r0, cy + sa * r0, 0).m_85950_(r, gr, b, a).m_5752_();
        }
        t.m_85914_();
        RenderSystem.disableBlend();
    }
}
