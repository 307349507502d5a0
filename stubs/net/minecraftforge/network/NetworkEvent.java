// Stand-in for Forge 47 (1.20.1): a received packet's context.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    private NetworkEvent() {}

    public static class Context {

        private final ServerPlayer sender;
        private final boolean onServer;

        public Context(ServerPlayer sender, boolean onServer) {
            this.sender = sender;
            this.onServer = onServer;
        }

        /** The sending player on the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs on the receiving side's next tick. */
        public void enqueueWork(Runnable work) {
            if (onServer) MinecraftServer.current().execute(work);
            else Minecraft.m_91087_().execute(work);
        }

        /** Every packet here is handled where it arrives. */
        public void setPacketHandled(boolean value) {
        }
    }
}
