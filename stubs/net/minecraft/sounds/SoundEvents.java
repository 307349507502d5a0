// Stand-in for Minecraft 1.20.1: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {

    public static final Holder.Reference<SoundEvent> f_12490_ =
            new Holder.Reference<>(SoundEvent.m_262824_(new ResourceLocation("ui.button.click")));

    private SoundEvents() {}
}
