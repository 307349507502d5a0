// Stand-in for Forge 47 (1.20.1): listeners run from HIGHEST to LOWEST.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
