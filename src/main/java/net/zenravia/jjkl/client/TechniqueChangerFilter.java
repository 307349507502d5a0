/*
 * Hides the tojimod technique-changer buttons for techniques the config marks as replaced, once
 * any screen finishes initialising. Values from the configured number pairs are looked up in a
 * fixed table of button translation keys. Each Button whose message is a translatable component
 * with one of those keys is removed from the screen's listeners. Nothing happens when replacement
 * is off, tojimod is not loaded, or no value matches the table.
 */
package net.zenravia.jjkl.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.zenravia.jjkl.JjklConfig;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jjkl", value = Dist.CLIENT)
public final class TechniqueChangerFilter {

    /**
     * Keys are technique numbers as Double so they match the config values; a replaced value
     * missing here, such as 8006.0, hides nothing.
     */
    private static final Map<Double, String> BUTTONS = Map.of(
            8000.0, "gui.tojimod.technique_changer.toji",
            8001.0, "gui.tojimod.technique_changer.uraume",
            8002.0, "gui.tojimod.technique_changer.uro",
            8003.0, "gui.tojimod.technique_changer.gojo",
            8004.0, "gui.tojimod.technique_changer.ryu",
            8005.0, "gui.tojimod.technique_changer.sukuna");

    private TechniqueChangerFilter() {}

    // Hides the technique changer buttons of techniques that are configured as replaced.
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onInit(ScreenEvent.Init.Post event) {
        if (!JjklConfig.JJE_REPLACE.get() || !ModList.get().isLoaded("tojimod")) return;
        Collection<Double> replaced = JjklConfig.numberPairs(JjklConfig.JJE_REPLACEMENTS.get()).values();
        List<String> hidden = new ArrayList<>();
        for (Double technique : replaced) {
            String key = BUTTONS.get(technique);
            if (key != null) hidden.add(key);
        }
        if (hidden.isEmpty()) return;
        // Walks a copy so that removing a widget inside the loop does not change the list being
        // iterated.
        for (GuiEventListener widget : new ArrayList<>(event.getListenersList())) {
            if (widget instanceof Button button && button.m_6035_().m_214077_()
                    instanceof TranslatableContents text && hidden.contains(text.m_237508_())) {
                event.removeListener(widget);
            }
        }
    }
}
