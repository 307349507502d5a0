// Stand-in for Minecraft 1.20.1: anything with a position in a level.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Capabilities here come only from the map that subclasses fill in their constructors, while Forge
 * attaches them to entities through AttachCapabilitiesEvent.
 */
public class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid;
    private final CompoundTag persistentData = new CompoundTag();
    protected final Map<Capability<?>, Object> capabilities = new HashMap<>();
    private double x;
    private double y;
    private double z;
    private boolean removed;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level, UUID uuid) {
        this.type = type;
        this.level = level;
        this.uuid = uuid;
    }

    public Entity(EntityType<?> type, Level level) {
        this(type, level, UUID.randomUUID());
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** Facing south, level. */
    public Vec3 m_20154_() {
        return new Vec3(0, 0, 1);
    }

    public AABB m_20191_() {
        double half = type.width() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return LazyOptional.ofNullable((T) capabilities.get(capability));
    }

    public Component m_5446_() {
        return Component.m_237113_(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public void m_6074_() {
        m_146870_();
    }

    /** One server tick. */
    public void tick() {
        // Only this counter advances in this stub, whereas Minecraft's entity tick also runs fire,
        // portal and fluid updates.
        f_19797_++;
    }

    @Override
    public String toString() {
        // Gives only the display name here; Minecraft's form adds the class, the entity id, the
        // level and the coordinates.
        return m_5446_().getString();
    }
}
