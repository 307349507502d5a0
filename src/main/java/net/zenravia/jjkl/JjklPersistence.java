package net.zenravia.jjkl;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Persistência do JJKL entre mortes e na volta do End.
 *
 * As chaves do JJKL moram no persistentData do player; em todo clone (morte ou
 * portal de saída do End) elas são copiadas aqui para o novo player.
 */
@Mod.EventBusSubscriber(modid = JjklMod.MODID)
public final class JjklPersistence {

    private JjklPersistence() {
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Only the keys copied below survive death or the End's exit portal. A new key must be added
        // here, or it resets on respawn.
        CompoundTag old = event.getOriginal().getPersistentData();
        CompoundTag now = event.getEntity().getPersistentData();
        now.m_128379_("jjkl:auto_clash", old.m_128471_("jjkl:auto_clash"));
        now.m_128379_("jjkl:auto_rct", old.m_128471_("jjkl:auto_rct"));
        now.m_128405_("jjkl:burnout_uses", old.m_128451_("jjkl:burnout_uses"));
        now.m_128379_("jjkl:itadori_story", old.m_128471_("jjkl:itadori_story"));
        now.m_128379_("jjkl:battle_mode", old.m_128471_("jjkl:battle_mode"));
    }
}
