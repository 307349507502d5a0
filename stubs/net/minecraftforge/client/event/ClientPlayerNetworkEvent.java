// Stand-in for Forge 47 (1.20.1): the client joins or leaves a server.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
