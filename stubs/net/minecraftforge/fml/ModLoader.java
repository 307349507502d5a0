// Stand-in for Forge 47 (1.20.1): loads Jujutsu Craft, then the mod that META-INF/mods.toml names, as Forge does at game start.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {

    private static final String SUBSCRIBER = "L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";";
    private static String modid;

    private ModLoader() {}

    /** Loads the mods once; later calls return the id of the mod already loaded. */
    public static synchronized String load() {
        if (modid != null) return modid;
        Bootstrap.bootStrap();
        IEventBus jujutsucraftBus = construct(JujutsucraftMod.class, "jujutsucraft");
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
            Path root = ResourceManager.path(toml.toURI()).getParent().getParent();
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            modid = id.group(1);
            List<Class<?>> subscribers = new ArrayList<>();
            Class<?> main = null;
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                    String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    boolean isMod = bytes.contains("Lnet/minecraftforge/fml/common/Mod;");
                    if (!isMod && !bytes.contains(SUBSCRIBER)) continue;
                    String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null && mod.value().equals(modid)) main = type;
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // An empty modid never matches here, whereas Forge treats a blank modid as the
                    // scanned mod's own id.
                    if (subscriber != null && subscriber.modid().equals(modid)
                            && Arrays.asList(subscriber.value()).contains(DistExecutor.SIDE)) subscribers.add(type);
                }
            }
            if (main == null) throw new IllegalStateException("No @Mod class for " + modid);
            ModList.get().setLoaded(modid, true);
            IEventBus modBus = construct(main, modid);
            for (Class<?> type : subscribers) {
                boolean onModBus = type.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
                (onModBus ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            // Each bus gets one RegisterEvent with no registry named, where Forge fires one per
            // registry, each naming it; key mappings also go only to the named mod's bus.
            jujutsucraftBus.post(new RegisterEvent());
            modBus.post(new RegisterEvent());
            modBus.post(new RegisterKeyMappingsEvent());
        } catch (IOException | ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        return modid;
    }

    private static IEventBus construct(Class<?> type, String id) {
        IEventBus bus = new EventBus();
        ModLoadingContext.get().modid = id;
        new FMLJavaModLoadingContext(bus);
        try {
            type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct " + id, e);
        }
        return bus;
    }
}
