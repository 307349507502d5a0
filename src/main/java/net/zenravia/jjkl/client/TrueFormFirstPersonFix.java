package net.zenravia.jjkl.client;

import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "jjkl", value = Dist.CLIENT)
public final class TrueFormFirstPersonFix {

    /**
     * Set at AFTER_SKY and cleared at AFTER_ENTITIES; the player handler reads it.
     */
    private static boolean inLevel;

    private TrueFormFirstPersonFix() {}

    /**
     * Marks the world pass: player renders between AFTER_SKY and AFTER_ENTITIES count as
     * in-level; renders outside that window are left alone.
     */
    @SubscribeEvent
    public static void onStage(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            inLevel = true;
        } else if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            inLevel = false;
        }
    }

    /**
     * In first person, skips rendering the camera player's body during the world pass while
     * the Sukuna body chestplate is worn.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        if (!inLevel) return;
        Minecraft mc = Minecraft.m_91087_();
        Player player = event.getEntity();
        // Only the camera entity is checked, and only when m_90594_() is false; all other players
        // render normally.
        if (player == mc.m_91288_() && !mc.f_91063_.m_109153_().m_90594_()) {
            if (player.m_6844_(EquipmentSlot.CHEST)
                    .m_150930_(JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get())) {
                // Cancelling the Pre event skips drawing the body for this frame only.
                event.setCanceled(true);
            }
        }
    }
}
