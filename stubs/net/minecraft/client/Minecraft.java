// Stand-in for Minecraft 1.20.1: the client, with its integrated server; the host drives it through the calls below.
package net.minecraft.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class Minecraft {

    /** One thing drawn in a frame: a "text", "fill", "shape" (with its vertex count) or "player". */
    public record Drawn(String kind, String text, float x, float y, int colour, int vertices) {
    }

    private static final Minecraft INSTANCE = new Minecraft();

    public final GameRenderer f_91063_ = new GameRenderer();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font font = new Font();
    /** GUI size: a 1280×720 window at GUI scale 2. */
    public final int guiWidth = 640;
    public final int guiHeight = 360;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> work = new ArrayDeque<>();
    private final List<Drawn> frame = new ArrayList<>();
    private final Set<Integer> keysDown = new HashSet<>();
    private ClientPacketListener connection;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private Level level;
    private BlockPos aimed;
    private double mouseX;
    private double mouseY;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen == null) return;
        KeyMapping.releaseAll();
        screen.init(this, guiWidth, guiHeight);
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }

    public Window m_91268_() {
        return window;
    }

    public Entity m_91288_() {
        return f_91074_;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** Runs on the client's next tick. */
    public void execute(Runnable task) {
        work.add(task);
    }

    public List<Drawn> frame() {
        return frame;
    }

    // --- The host's calls ---

    /** Starts a fresh integrated server and joins it; returns the server's player. */
    public ServerPlayer joinWorld(String name) {
        server = new MinecraftServer();
        for (SimpleChannel channel : NetworkRegistry.channels()) {
            if (!channel.accepts(channel.version(), channel.version())) {
                throw new IllegalStateException("Connection refused: channel " + channel.getName() + " version mismatch");
            }
        }
        UUID uuid = UUID.randomUUID();
        level = new Level(true);
        f_91074_ = new LocalPlayer(level, name, uuid);
        level.m_7967_(f_91074_);
        connection = new ClientPacketListener();
        serverPlayer = server.join(name, uuid);
        return serverPlayer;
    }

    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.leave(serverPlayer);
        f_91074_ = null;
        f_91080_ = null;
        connection = null;
        level = null;
        work.clear();
    }

    public ServerPlayer respawn() {
        return respawn(false);
    }

    /** The server's player after a death or the End's exit portal: it comes back as a new object. */
    public ServerPlayer respawn(boolean keepEverything) {
        serverPlayer = server.respawn(serverPlayer, keepEverything);
        return serverPlayer;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public Level level() {
        return level;
    }

    /** One game tick: the client's, then the server's. */
    public void tick() {
        for (Runnable task; (task = work.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (server != null) server.tick();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    /** A GLFW key press: to the open screen, else to the key mappings. */
    public void pressKey(int key) {
        keysDown.add(key);
        if (f_91080_ != null) f_91080_.m_7933_(key, 0, 0);
        else KeyMapping.set(InputConstants.Type.KEYSYM, key, true);
    }

    public void releaseKey(int key) {
        keysDown.remove(key);
        KeyMapping.set(InputConstants.Type.KEYSYM, key, false);
    }

    /** Mouse position in GUI coordinates. */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** The block under the crosshair, or null for air. */
    public void aimAt(BlockPos pos) {
        aimed = pos;
    }

    /** A mouse click: to the open screen, else a left click at the aimed block or the air; true when it starts mining. */
    public boolean click(int button) {
        if (f_91080_ != null) {
            f_91080_.m_6375_(mouseX, mouseY, button);
            return false;
        }
        if (button != 0 || f_91074_ == null) return false;
        if (aimed == null) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(f_91074_));
            return false;
        }
        // Not cancelled on the client: the server starts mining, unless a listener cancels it there.
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(
                f_91074_, aimed, PlayerInteractEvent.LeftClickBlock.Action.START))
                && !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(
                        serverPlayer, aimed, PlayerInteractEvent.LeftClickBlock.Action.START));
    }

    /** A right click on an entity, handled on the server; returns whether a listener took it. */
    public boolean interact(Entity target) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, InteractionHand.MAIN_HAND, target));
    }

    /** Draws a frame: the world pass, then the open screen; returns what was drawn. */
    public List<Drawn> renderFrame() {
        frame.clear();
        if (level != null) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY));
            for (Entity entity : level.entities()) {
                if (entity instanceof Player player && !MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player))) {
                    frame.add(new Drawn("player", player.getName(), 0, 0, 0, 0));
                }
            }
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES));
        }
        if (f_91080_ != null) f_91080_.m_88315_(new GuiGraphics(), (int) mouseX, (int) mouseY, 0);
        return List.copyOf(frame);
    }
}
