// Stand-in for Forge 47 (1.20.1): fired on the mod bus so mods register their key mappings.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {

    /** What the options screen lists. */
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public void register(KeyMapping mapping) {
        REGISTERED.add(mapping);
    }
}
