// Stand-in for Minecraft 1.20.1: a status effect, known by its registry id.
package net.minecraft.world.effect;

public class MobEffect {
}
