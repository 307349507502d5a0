// Stand-in for Forge 47 (1.20.1): a registered config file.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type getType, ForgeConfigSpec getSpec, String getFileName) {

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
