// Stand-in for Minecraft 1.20.1: a world of entities with a game time and game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class Level {

    private final boolean clientSide;
    private final GameRules gameRules = new GameRules();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    /** Null on the client. */
    public MinecraftServer getServer() {
        return null;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** Every entity still in the level. */
    public List<Entity> entities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, entity -> true);
    }

    /**
     * The empty body here means no sound is played or sent, unlike Minecraft's client and server
     * levels.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }
}
