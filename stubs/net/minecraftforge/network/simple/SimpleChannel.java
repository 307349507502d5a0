// Stand-in for Forge 47 (1.20.1): a channel of indexed messages between the client and the integrated server.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {

    public record Message<T>(int id, Class<T> type, BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts,
            Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String version() {
        return version.get();
    }

    /** At a join: each side must accept the other's version. */
    public boolean accepts(String serverVersion, String clientVersion) {
        return clientAccepts.test(serverVersion) && serverAccepts.test(clientVersion);
    }

    /** The registered messages in id order. */
    public List<Message<?>> messages() {
        return messages;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.stream().anyMatch(m -> m.id() == index || m.type() == type)) {
            throw new IllegalArgumentException("Duplicate message " + index + " " + type);
        }
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public void sendToServer(Object message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null) throw new IllegalStateException("Not connected to a server");
        // The handler runs at once on the calling thread, with no connection in between, where
        // Forge sends the packet and handles it on the receiver's network thread.
        deliver(message, MinecraftServer.current().getPlayer(mc.f_91074_.m_20148_()), true);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        Minecraft mc = Minecraft.m_91087_();
        // The local client is the only one; packets for other players have no one to reach.
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(target.player().m_20148_())) {
            // Nothing is written to any connection; the message goes through an in-memory buffer
            // and its handler runs immediately on the calling thread.
            deliver(message, null, false);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender, boolean toServer) {
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Invalid message " + message.getClass().getName()));
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(sent.id());
        sent.encoder().accept(message, buffer);
        int id = buffer.m_130242_();
        Message<M> received = (Message<M>) messages.stream().filter(m -> m.id() == id).findFirst().orElseThrow();
        NetworkEvent.Context context = new NetworkEvent.Context(sender, toServer);
        received.handler().accept(received.decoder().apply(buffer), () -> context);
    }
}
