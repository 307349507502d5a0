/*
 * Swaps a player's two technique values using a configured number-to-number table, once every 20
 * ticks of that player's own tick count. The table is re-read from config on each check and both
 * current values are looked up. Only when at least one matches are the matched values written
 * through the capability, followed by a single sync call.
 */
package net.zenravia.jjkl.feature;

import java.util.Map;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Совместимость с JJE (мод {@code tojimod}): раз в 20 тиков подменяет техники игрока
 * ({@code PlayerCurseTechnique} и {@code PlayerCurseTechnique2}) по таблице замен из конфига
 * и синхронизирует переменные, только если нашлась хотя бы одна замена.
 */
@Mod.EventBusSubscriber(modid = "jjkl")
public final class JjeCompat {

    private static final String MODID = "tojimod";
    private static final int INTERVAL = 20;

    private JjeCompat() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        // Uses the player's own tick count, so different players are checked on different ticks.
        if (player.f_19797_ % INTERVAL != 0) return;
        if (!JjklConfig.JJE_REPLACE.get() || !ModList.get().isLoaded(MODID)) return;

        Map<Double, Double> replacements = JjklConfig.numberPairs(JjklConfig.JJE_REPLACEMENTS.get());
        if (replacements.isEmpty()) return;

        JujutsucraftModVariables.PlayerVariables vars = Jjc.vars(player);
        // Chained entries apply one step per interval: with 1→2 and 2→3, a player on 1 becomes 2,
        // then 3 twenty ticks later.
        Double tech1 = replacements.get(vars.PlayerCurseTechnique);
        Double tech2 = replacements.get(vars.PlayerCurseTechnique2);
        if (tech1 == null && tech2 == null) return;

        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(cap -> {
            if (tech1 != null) cap.PlayerCurseTechnique = tech1;
            if (tech2 != null) cap.PlayerCurseTechnique2 = tech2;
            cap.syncPlayerVariables(player);
        });
    }
}
