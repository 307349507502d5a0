// Stand-in for Forge 47 (1.20.1): the mod being constructed and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    String modid;
    private final List<ModConfig> configs = new ArrayList<>();

    private ModLoadingContext() {}

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Recorded under modid-type.toml; no file is written. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modid + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public List<ModConfig> configs() {
        return configs;
    }
}
