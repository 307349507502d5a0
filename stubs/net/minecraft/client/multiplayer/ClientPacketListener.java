// Stand-in for Minecraft 1.20.1: the client's connection to a server.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
