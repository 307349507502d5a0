package net.zenravia.jjkl;

import net.minecraft.world.level.GameRules;

/**
 * Game rules do JJKL.
 */
public final class JjklGameRules {

    /**
     * Liga o combate M1 do JJKL. Desligado por padrão.
     */
    public static final GameRules.Key<GameRules.BooleanValue> M1_COMBAT =
            GameRules.m_46189_("jjklM1Combat", GameRules.Category.PLAYER,
                    GameRules.BooleanValue.m_46250_(false));

    /**
     * The rule is created in a static field, so loading this class is what registers it.
     */
    private JjklGameRules() {
    }

    /** Chamado uma vez no construtor do mod, só por garantir a inicialização. */
    public static void register() {
        // as keys são registradas no <clinit>; isso daqui só as toca
    }
}
