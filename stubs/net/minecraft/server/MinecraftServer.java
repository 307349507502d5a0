// Stand-in for Minecraft 1.20.1: the integrated server, with one level; the host drives it.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {

    private static MinecraftServer current;

    private final ServerLevel level = new ServerLevel(this);
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<Runnable> work = new ArrayDeque<>();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();

    public MinecraftServer() {
        current = this;
    }

    /** The running server, or null. */
    public static MinecraftServer current() {
        return current;
    }

    public ServerLevel overworld() {
        return level;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /** A player's advancement progress, kept by UUID as the player list does. */
    public PlayerAdvancements advancementsOf(UUID uuid) {
        return playerAdvancements.computeIfAbsent(uuid, id -> new PlayerAdvancements());
    }

    /** Runs on the server's next tick. */
    public void execute(Runnable task) {
        work.add(task);
    }

    /** One tick: queued work, then the level. */
    public void tick() {
        for (Runnable task; (task = work.poll()) != null; ) task.run();
        level.tick();
    }

    public ServerPlayer getPlayer(UUID uuid) {
        for (Entity entity : level.entities()) {
            if (entity instanceof ServerPlayer player && player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    public ServerPlayer join(String name, UUID uuid) {
        ServerPlayer player = new ServerPlayer(level, name, uuid);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.m_146870_();
    }

    /**
     * A dead player, or one leaving the End by its exit portal (keepEverything), comes back as a new
     * ServerPlayer; Jujutsu Craft carries its variables over.
     */
    public ServerPlayer respawn(ServerPlayer dead, boolean keepEverything) {
        ServerPlayer player = new ServerPlayer(level, dead.getName(), dead.m_20148_());
        JujutsucraftModVariables.PlayerVariables vars = dead.getCapability(
                JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars::copyTo);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead, !keepEverything));
        dead.m_146870_();
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** Completes every criterion of an advancement, as /advancement grant does. */
    public void award(ServerPlayer player, String id) {
        Advancement advancement = advancements.m_136041_(new ResourceLocation(id));
        if (advancement == null) throw new IllegalArgumentException("Unknown advancement " + id);
        advancement.criteria().forEach(criterion -> player.m_8960_().m_135988_(advancement, criterion));
    }
}
