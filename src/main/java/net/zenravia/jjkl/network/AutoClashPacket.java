package net.zenravia.jjkl.network;

import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.feature.AutoClash;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→server: one press of the auto domain clash toggle. It has no fields, so its arrival is
 * the whole message.
 */
public class AutoClashPacket {

    public AutoClashPacket() {}

    public AutoClashPacket(FriendlyByteBuf buffer) {}

    public static void encode(AutoClashPacket message, FriendlyByteBuf buffer) {}

    public static void handle(AutoClashPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A toggle with no sending player is dropped.
            if (player != null) AutoClash.toggle(player);
        });
        context.setPacketHandled(true);
    }

    /** Registers this packet on the mod's network channel. */
    public static void register() {
        JjklMod.addNetworkMessage(
                AutoClashPacket.class, AutoClashPacket::encode, AutoClashPacket::new, AutoClashPacket::handle);
    }
}
