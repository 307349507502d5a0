/*
 * Carries one boolean from client to server. The buffer constructor reads back the single flag
 * that encode writes, and handle applies it to the sending player through Burnout.setHeld once
 * register has given the channel these three functions.
 */
package net.zenravia.jjkl.network;

import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.feature.Burnout;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→server: whether the burnout key is currently held.
 */
public class BurnoutPacket {

    private final boolean held;

    public BurnoutPacket(boolean held) {
        this.held = held;
    }

    public BurnoutPacket(FriendlyByteBuf buffer) {
        this.held = buffer.readBoolean();
    }

    public static void encode(BurnoutPacket message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.held);
    }

    public static void handle(BurnoutPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // The update runs later on the main thread via enqueueWork, and a packet with no sending
        // player is dropped there.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            Burnout.setHeld(player, message.held);
        });

        context.setPacketHandled(true);
    }

    /** Registers this packet on the mod's network channel. */
    public static void register() {
        JjklMod.addNetworkMessage(
                BurnoutPacket.class, BurnoutPacket::encode, BurnoutPacket::new, BurnoutPacket::handle);
    }
}
