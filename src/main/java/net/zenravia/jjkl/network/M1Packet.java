/*
 * Groups two battle-mode messages. Swing is an empty client-to-server signal that makes the server
 * run one M1Combat.swing for the sender. Mode is a single boolean that the server pushes to one
 * player, and it is handed to BattleModeClient.set on arrival. register adds both to the mod
 * channel, each with its own encoder, decoder and handler.
 */
package net.zenravia.jjkl.network;

import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.client.BattleModeClient;
import net.zenravia.jjkl.feature.M1Combat;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Battle-mode packets: {@link Swing} (client→server, one M1 swing) and {@link Mode}
 * (server→client, the battle-mode state for {@link net.zenravia.jjkl.client.BattleModeClient}).
 */
public final class M1Packet {

    private M1Packet() {}

    public static final class Swing {

        public Swing() {}

        /**
         * Swing has no payload, so encoding writes nothing and decoding reads nothing; the
         * packet's arrival is the whole message.
         */
        public Swing(FriendlyByteBuf buffer) {}

        public static void encode(Swing message, FriendlyByteBuf buffer) {}

        public static void handle(Swing message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) M1Combat.swing(player);
            });
            context.setPacketHandled(true);
        }
    }

    public static final class Mode {

        private final boolean on;

        public Mode(boolean on) {
            this.on = on;
        }

        public Mode(FriendlyByteBuf buffer) {
            this.on = buffer.readBoolean();
        }

        public static void encode(Mode message, FriendlyByteBuf buffer) {
            buffer.writeBoolean(message.on);
        }

        public static void handle(Mode message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // There is no sender check here, because this runs on the receiving client and only
            // the flag is applied.
            context.enqueueWork(() -> BattleModeClient.set(message.on));
            context.setPacketHandled(true);
        }

        /** Pushes the current mode state to one player. */
        public static void send(ServerPlayer player, boolean on) {
            // PLAYER targeting delivers the packet to the given player only, rather than
            // broadcasting it.
            JjklMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> player), new Mode(on));
        }
    }

    public static void register() {
        JjklMod.addNetworkMessage(Swing.class, Swing::encode, Swing::new, Swing::handle);
        JjklMod.addNetworkMessage(Mode.class, Mode::encode, Mode::new, Mode::handle);
    }
}
