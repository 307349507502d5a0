// Stand-in for Minecraft 1.20.1: a kind of entity, with its size and how to make one.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {

    private final BiFunction<EntityType<T>, Level, T> factory;
    private final float width;
    private final float height;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /** A living entity of the given size. */
    public static EntityType<LivingEntity> living(float width, float height) {
        // Minecraft's EntityType has no such helper; this one only pairs the LivingEntity
        // constructor with a size.
        return new EntityType<>(LivingEntity::new, width, height);
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = factory.apply(this, level);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.m_7967_(entity);
        return entity;
    }
}
