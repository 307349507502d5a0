// Stand-in for Minecraft 1.20.1: the server's level; it ticks its entities and logs sounds and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {

    public record Sound(String id, Vec3 pos, SoundSource source, float volume) {
    }

    public record Particle(SimpleParticleType type, Vec3 pos, int count) {
    }

    private final MinecraftServer server;
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        sounds.add(new Sound(sound.getLocation().toString(), new Vec3(x, y, z), source, volume));
        // Heard by the local player within the sound's range, 16 blocks a unit of volume.
        Player local = Minecraft.m_91087_().f_91074_;
        if (local != null && local != except && local.m_20182_().distanceTo(new Vec3(x, y, z)) <= 16 * Math.max(volume, 1)) {
            Minecraft.m_91087_().getSoundManager().play(sound.getLocation());
        }
    }

    public <T extends SimpleParticleType> int m_8767_(T type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Only records type, position and count; spreads and speed are dropped, and no packet goes
        // to players as in Minecraft.
        particles.add(new Particle(type, new Vec3(x, y, z), count));
        // Returns count, while Minecraft returns how many players the particles were sent to.
        return count;
    }

    /** One tick: game time, then every entity. */
    public void tick() {
        // Advances only game time, while Minecraft's level also ticks weather, day time, blocks
        // and chunks.
        gameTime++;
        for (Entity entity : entities()) {
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.tick();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                entity.tick();
            }
        }
    }
}
