// Stand-in for Minecraft 1.20.1: a sound, named by the id its sounds.json entry has.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation getLocation) {

    public static SoundEvent m_262824_(ResourceLocation id) {
        return new SoundEvent(id);
    }
}
