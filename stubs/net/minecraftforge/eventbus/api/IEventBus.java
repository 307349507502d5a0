// Stand-in for Forge 47 (1.20.1): an event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Returns whether the event was cancelled. */
    boolean post(Event event);
}
