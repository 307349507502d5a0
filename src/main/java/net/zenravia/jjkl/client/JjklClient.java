package net.zenravia.jjkl.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.EnumSet;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.network.AutoClashPacket;
import net.zenravia.jjkl.network.AutoRctPacket;
import net.zenravia.jjkl.network.BurnoutPacket;
import net.zenravia.jjkl.network.HeldKeyPacket;
import net.zenravia.jjkl.network.M1Packet;
import net.zenravia.jjkl.network.SkillWheelPacket;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Key mappings register on the MOD bus; KeyHandler below uses the default bus for tick and input
 * events.
 */
@Mod.EventBusSubscriber(modid = "jjkl", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class JjklClient {

    public static final KeyMapping AUTO_CLASH = new KeyMapping(
            "key.jjkl.auto_clash", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_C, "key.categories.jjkl");
    public static final KeyMapping AUTO_RCT = new KeyMapping(
            "key.jjkl.auto_rct", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.jjkl");
    /** Held state is sent to the server as burnout on/off. */
    public static final KeyMapping BURNOUT = new KeyMapping(
            "key.jjkl.burnout", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.jjkl");
    /**
     * Opens the radial skill wheel while held.
     */
    public static final KeyMapping SKILL_WHEEL = new KeyMapping(
            "key.jjkl.skill_wheel",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_ALT,
            "key.categories.jjkl");
    /**
     * Held keys; their state is sent via {@link net.zenravia.jjkl.network.HeldKeyPacket}.
     */
    public static final KeyMapping DOMAIN_HOTKEY = new KeyMapping("key.jjkl.domain_hotkey", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U, "key.categories.jjkl");
    public static final KeyMapping FAST_DOMAIN = new KeyMapping("key.jjkl.fast_domain", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.jjkl");
    public static final KeyMapping PULLOUT_FINGER = new KeyMapping("key.jjkl.pullout_finger", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_MINUS, "key.categories.jjkl");

    /**
     * Battle Mode key, sent as a held key.
     */
    public static final KeyMapping BATTLE_MODE = new KeyMapping(
            "key.jjkl.battle_mode",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "key.categories.jjkl");

    private JjklClient() {}

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(AUTO_CLASH);
        event.register(AUTO_RCT);
        event.register(BURNOUT);
        event.register(SKILL_WHEEL);
        event.register(DOMAIN_HOTKEY);
        event.register(FAST_DOMAIN);
        event.register(PULLOUT_FINGER);
        event.register(BATTLE_MODE);
    }

    /**
     * Sends key presses and held-key state changes to the server while in a world with no screen open.
     * Held state is only sent when it changes; opening a screen or leaving the world releases all held keys.
     */
    @Mod.EventBusSubscriber(modid = "jjkl", value = Dist.CLIENT)
    public static class KeyHandler {

        private static boolean burnoutSent; // last burnout state sent to the server

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Tick events fire in both START and END phases; handling only END runs this once per
            // tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            // With no player, burnout and all held keys are reset to released before anything else
            // runs.
            if (mc.f_91074_ == null) {
                setBurnout(false);
                releaseHeld();
                return;
            }
            // Runs before the screen check because the wheel is itself a screen while the key is
            // held.
            tickSkillWheel(mc);
            // Any open screen, the wheel included, releases burnout and every held key.
            if (mc.f_91080_ != null) {
                setBurnout(false);
                releaseHeld();
                return;
            }

            while (AUTO_CLASH.m_90859_()) JjklMod.PACKET_HANDLER.sendToServer(new AutoClashPacket());
            while (AUTO_RCT.m_90859_()) JjklMod.PACKET_HANDLER.sendToServer(new AutoRctPacket());
            // Queued presses are discarded; burnout follows only the held state, sent when it
            // changes.
            while (BURNOUT.m_90859_()) { /* drain */ }
            setBurnout(BURNOUT.m_90857_());

            for (HeldKeyPacket.Key key : HeldKeyPacket.Key.values()) {
                KeyMapping map = mapping(key);
                // Presses are drained so they never pile up; only the held state reaches the
                // server.
                while (map.m_90859_()) { /* drain */ }
                setHeld(key, map.m_90857_());
            }
        }

        /**
         * Keys whose last sent state was down; setHeld compares against this to send only changes.
         */
        private static final EnumSet<HeldKeyPacket.Key> heldSent = EnumSet.noneOf(HeldKeyPacket.Key.class);
        /**
         * True from the moment the wheel opens until the physical key is released.
         */
        private static boolean wheelLatched;

        /**
         * A switch expression over the enum must cover every Key, so a new Key fails to compile
         * until it gets a mapping here.
         */
        private static KeyMapping mapping(HeldKeyPacket.Key key) {
            return switch (key) {
                case DOMAIN_HOTKEY -> DOMAIN_HOTKEY;
                case FAST_DOMAIN -> FAST_DOMAIN;
                case PULLOUT_FINGER -> PULLOUT_FINGER;
                case BATTLE_MODE -> BATTLE_MODE;
            };
        }

        private static void setHeld(HeldKeyPacket.Key key, boolean down) {
            if (down == heldSent.contains(key)) return;
            if (down) heldSent.add(key); else heldSent.remove(key);
            JjklMod.PACKET_HANDLER.sendToServer(new HeldKeyPacket(key, down));
        }

        @SubscribeEvent
        public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
            // Outside Battle Mode an empty-air left click sends nothing.
            if (BattleModeClient.on()) JjklMod.PACKET_HANDLER.sendToServer(new M1Packet.Swing());
        }

        // In Battle Mode, left-clicking a block swings instead of mining it.
        @SubscribeEvent
        public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
            if (!event.getLevel().m_5776_() || !BattleModeClient.on()) return;
            event.setCanceled(true);
            // Every action of the click is cancelled, but only START sends a swing, so one click
            // sends one swing.
            if (event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START) {
                JjklMod.PACKET_HANDLER.sendToServer(new M1Packet.Swing());
            }
        }

        private static void releaseHeld() {
            // When m_91403_() is null, the held set is only cleared and no release packets are
            // sent.
            if (Minecraft.m_91087_().m_91403_() == null) {
                heldSent.clear();
                return;
            }
            for (HeldKeyPacket.Key key : HeldKeyPacket.Key.values()) setHeld(key, false);
        }

        private static void tickSkillWheel(Minecraft mc) {
            // Opening is driven by the polled key state, so queued press edges are thrown away.
            while (SKILL_WHEEL.m_90859_()) { /* drain the press edge */ }
            boolean open = mc.f_91080_ instanceof SkillWheelScreen;
            // The wheel screen is open during the hold, so the key is read from the window instead
            // of the mapping.
            if (!isPhysicallyDown(mc, SKILL_WHEEL)) {
                wheelLatched = false; // release un-gates the next open
                // Releasing the key closes the wheel, which picks the hovered slice.
                if (open) mc.f_91080_.m_7379_();
                return;
            }
            // Latched for the whole hold, so the wheel opens at most once per press.
            if (wheelLatched || open || mc.f_91080_ != null) return;
            wheelLatched = true;
            // The screen below shows the list cached at construction until the reply to this
            // request arrives and SkillWheelScreen.accept replaces it.
            JjklMod.PACKET_HANDLER.sendToServer(new SkillWheelPacket.Ask());
            mc.m_91152_(new SkillWheelScreen());
        }

        /**
         * Polls the window directly, so the key is seen even while a screen is open.
         */
        private static boolean isPhysicallyDown(Minecraft mc, KeyMapping mapping) {
            InputConstants.Key key = mapping.getKey();
            long window = mc.m_91268_().m_85439_();
            return switch (key.m_84868_()) {
                // A key whose value equals that of InputConstants.f_84822_ counts as not down
                // without polling.
                case KEYSYM -> key.m_84873_() != InputConstants.f_84822_.m_84873_()
                        && InputConstants.m_84830_(window, key.m_84873_());
                // Mouse-bound mappings are polled as GLFW mouse buttons; any other input type
                // never counts as down.
                case MOUSE -> GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS;
                default -> false;
            };
        }

        private static void setBurnout(boolean down) {
            // Sends only on change, matching setHeld.
            if (down == burnoutSent) return;
            burnoutSent = down;
            JjklMod.PACKET_HANDLER.sendToServer(new BurnoutPacket(down));
        }

        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            // Sent state is reset without sending packets, and Battle Mode is turned off for the
            // next session.
            burnoutSent = false;
            heldSent.clear();
            BattleModeClient.set(false);
        }
    }
}
