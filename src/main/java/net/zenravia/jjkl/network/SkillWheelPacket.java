/*
 * Implements the skill wheel's round trip. An empty Ask makes the server answer the asking player
 * alone with a Listing built from SkillWheel.read, and a Pick carries a chosen slot back to
 * SkillWheel.select. Listing is the only message with a variable-length body: a count followed by
 * that many entries in a fixed field order. Server-side work runs through enqueueWork on the main
 * thread and is skipped when the packet has no sender.
 */
package net.zenravia.jjkl.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.zenravia.jjkl.JjklMod;
import net.zenravia.jjkl.client.SkillWheelScreen;
import net.zenravia.jjkl.feature.SkillWheel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The skill wheel packets (see {@link SkillWheel} for the server side).
 * Ask requests the skill list, Listing carries it back to the client, and
 * Pick selects a skill slot.
 */
public final class SkillWheelPacket {

    private SkillWheelPacket() {}

    public static void register() {
        JjklMod.addNetworkMessage(Ask.class, Ask::encode, Ask::new, Ask::handle);
        JjklMod.addNetworkMessage(
                Listing.class, Listing::encode, Listing::new, Listing::handle);
        JjklMod.addNetworkMessage(Pick.class, Pick::encode, Pick::new, Pick::handle);
    }

    /** Client→server: send the current skill list. */
    public static class Ask {
        public Ask() {}
        public Ask(FriendlyByteBuf buffer) {}
        public static void encode(Ask message, FriendlyByteBuf buffer) {}

        public static void handle(Ask message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player == null) return;
                // The reply is targeted at the sender, so only the player who asked receives the
                // list.
                JjklMod.PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new Listing(SkillWheel.read(player)));
            });
            context.setPacketHandled(true);
        }
    }

    /** Server→client: the skill list a wheel draws — slot, name, cost,
     *  passive and physical flags; at most 22 entries are read. */
    public static class Listing {

        private final List<SkillWheel.Entry> entries;

        public Listing(List<SkillWheel.Entry> entries) {
            this.entries = entries;
        }

        public Listing(FriendlyByteBuf buffer) {
            // The count read from the wire is capped at SkillWheel.MAX_SLOTS, so a larger count
            // still yields at most that many entries.
            int size = Math.min(buffer.m_130242_(), SkillWheel.MAX_SLOTS);
            List<SkillWheel.Entry> read = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the five fields are read in the order
                // encode writes them: slot, name, cost, passive flag, physical flag.
                read.add(new SkillWheel.Entry(
                        buffer.readDouble(), buffer.m_130136_(128), buffer.readDouble(),
                        buffer.readBoolean(), buffer.readBoolean()));
            }
            this.entries = read;
        }

        public static void encode(Listing message, FriendlyByteBuf buffer) {
            // The wire layout is the entry count, then for each entry a double, a string of at
            // most 128 characters, a double and two booleans. For example, two entries give the
            // count 2 followed by two such groups.
            buffer.m_130130_(message.entries.size());
            for (SkillWheel.Entry entry : message.entries) {
                buffer.writeDouble(entry.slot());
                buffer.m_130072_(entry.name() == null ? "" : entry.name(), 128);
                buffer.writeDouble(entry.cost());
                buffer.writeBoolean(entry.passive());
                buffer.writeBoolean(entry.physical());
            }
        }

        public static void handle(Listing message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // DistExecutor runs the screen update only on the client distribution, so
            // SkillWheelScreen is not called on a server.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT, () -> () -> SkillWheelScreen.accept(message.entries)));
            context.setPacketHandled(true);
        }
    }

    /** Client→server: select the skill in this slot. */
    public static class Pick {

        /**
         * The slot is kept as a double, matching the slot field that a Listing writes for each
         * entry.
         */
        private final double slot;

        public Pick(double slot) {
            this.slot = slot;
        }

        public Pick(FriendlyByteBuf buffer) {
            this.slot = buffer.readDouble();
        }

        public static void encode(Pick message, FriendlyByteBuf buffer) {
            buffer.writeDouble(message.slot);
        }

        public static void handle(Pick message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) SkillWheel.select(player, message.slot);
            });
            context.setPacketHandled(true);
        }
    }
}
