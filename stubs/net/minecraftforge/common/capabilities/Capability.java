// Stand-in for Forge 47 (1.20.1): a key for data that mods attach to entities.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
