/*
 * Declares the mod's item and sound entries through two Forge DeferredRegisters. The static fields
 * queue the finger item and two sound events when the class initializes. register then attaches
 * both registers to the mod event bus so Forge creates the entries during its registry events. The
 * RegistryObject fields only resolve to real objects after that.
 */
package net.zenravia.jjkl;

import net.zenravia.jjkl.item.PulledFingerItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Itens e sons do JJKL. */
public final class JjklRegistries {

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, JjklMod.MODID);

    private static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, JjklMod.MODID);

    /** O dedo que sai do Sukuna. */
    public static final RegistryObject<Item> PULLED_FINGER =
            ITEMS.register("pulled_finger", PulledFingerItem::new);

    /** Sons do domínio. Os .ogg vêm de fora: resource pack assets/jjkl/sounds/. */
    public static final RegistryObject<SoundEvent> DOMAIN_OPEN =
            sound("domain_open");
    public static final RegistryObject<SoundEvent> DOMAIN_CLOSE =
            sound("domain_close");

    private JjklRegistries() {
    }

    /**
     * The same name serves as both the registry name and the sound location, so "domain_open"
     * becomes jjkl:domain_open.
     */
    private static RegistryObject<SoundEvent> sound(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation(JjklMod.MODID, name)));
    }

    /**
     * Calling this method first initializes the class, which queues all three entries before the
     * registers attach to the bus; the queued entries are created later, when Forge fires its
     * registry events.
     */
    public static void register(IEventBus modBus) {
        ITEMS.register(modBus);
        SOUNDS.register(modBus);
    }
}
