// Stand-in for Minecraft 1.20.1: a cause of damage, crediting an entity or none.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity m_7639_) {
}
