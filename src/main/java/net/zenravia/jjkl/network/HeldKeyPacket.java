/*
 * Reports a hotkey's state from client to server as a key plus a flag. Encode writes them in that
 * order and the buffer constructor reads them back in the same order. On the main thread, handle
 * routes each hold key to its feature's setHeld, while BATTLE_MODE acts as a one-shot toggle
 * instead of a held state.
 */
package net.zenravia.jjkl.network;

import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.feature.DomainHotkey;
import net.zenravia.jjkl.feature.FastDomain;
import net.zenravia.jjkl.feature.M1Combat;
import net.zenravia.jjkl.feature.PulloutFinger;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→server: the held state of one of the mod's hotkeys — {@link Key#DOMAIN_HOTKEY},
 * {@link Key#FAST_DOMAIN}, {@link Key#PULLOUT_FINGER} — or a press of the
 * {@link Key#BATTLE_MODE} toggle.
 */
public class HeldKeyPacket {

    /**
     * handle's switch is a statement with no default, so a constant added here is silently ignored
     * unless it also gets a matching case there.
     */
    public enum Key {
        DOMAIN_HOTKEY,
        FAST_DOMAIN,
        PULLOUT_FINGER,
        BATTLE_MODE
    }

    private final Key key;
    private final boolean held;

    public HeldKeyPacket(Key key, boolean held) {
        this.key = key;
        this.held = held;
    }

    public HeldKeyPacket(FriendlyByteBuf buffer) {
        this.key = buffer.m_130066_(Key.class);
        this.held = buffer.readBoolean();
    }

    public static void encode(HeldKeyPacket message, FriendlyByteBuf buffer) {
        buffer.m_130068_(message.key);
        buffer.writeBoolean(message.held);
    }

    public static void handle(HeldKeyPacket message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;

            // Each key maps to exactly one action, and the three hold keys get the held flag
            // passed through unchanged.
            switch (message.key) {
                case DOMAIN_HOTKEY -> DomainHotkey.setHeld(player, message.held);
                case FAST_DOMAIN -> FastDomain.setHeld(player, message.held);
                case PULLOUT_FINGER -> PulloutFinger.setHeld(player, message.held);
                case BATTLE_MODE -> {
                    // Toggles on the press only; releases are ignored.
                    if (message.held) M1Combat.toggleBattleMode(player);
                }
            }
        });

        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }

    /** Registers this packet on the mod's network channel. */
    public static void register() {
        JjklMod.addNetworkMessage(
                HeldKeyPacket.class, HeldKeyPacket::encode, HeldKeyPacket::new, HeldKeyPacket::handle);
    }
}
