package net.zenravia.jjkl.network;

import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.feature.AutoRct;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→server: one press of the Auto RCT toggle. It has no fields, so its arrival is
 * the whole message.
 */
public class AutoRctPacket {

    public AutoRctPacket() {}

    public AutoRctPacket(FriendlyByteBuf buffer) {}

    public static void encode(AutoRctPacket message, FriendlyByteBuf buffer) {}

    public static void handle(AutoRctPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A toggle with no sending player is dropped.
            if (player != null) AutoRct.toggle(player);
        });
        context.setPacketHandled(true);
    }

    /** Registers this packet on the mod's network channel. */
    public static void register() {
        JjklMod.addNetworkMessage(
                AutoRctPacket.class, AutoRctPacket::encode, AutoRctPacket::new, AutoRctPacket::handle);
    }
}
