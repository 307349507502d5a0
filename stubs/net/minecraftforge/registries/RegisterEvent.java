// Stand-in for Forge 47 (1.20.1): fired on each mod bus so deferred registers fill their entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
