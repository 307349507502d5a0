// Stand-in for Forge 47 (1.20.1): the mods' network channels.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {

    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    private NetworkRegistry() {}

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // A name that is already taken still adds another channel here, while Forge throws on a
        // duplicate channel name.
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.add(channel);
        return channel;
    }

    public static List<SimpleChannel> channels() {
        return CHANNELS;
    }
}
