package net.zenravia.jjkl.feature;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.zenravia.jjkl.JjklConfig;
import net.zenravia.jjkl.util.Jjc;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.server.level.ServerPlayer;

/**
 * Server half of the configurable Domain Expansion hotkey.
 *
 * <p>Pressing the key forces the caster's domain skill slot (or the cancel slot while a
 * domain is already open) and starts the press; releasing it ends the press.</p>
 */
public final class DomainHotkey {

    /** Skill slot that opens a domain. */
    private static final double SLOT_DOMAIN = 20;
    /** Skill slot used once a domain is already open. */
    private static final double SLOT_CANCEL = 21;

    /** Advancement that unlocks the hotkey (creative and the Sukuna effect bypass it). */
    private static final String MASTERY = "jujutsucraft:mastery_domain_expansion";

    /** Players whose hotkey is currently held. Never persisted. */
    private static final Set<UUID> pressing = ConcurrentHashMap.newKeySet();

    private DomainHotkey() {
    }

    /** Server: handles a press (forces the domain skill) or a release (lets go). */
    public static void setHeld(ServerPlayer player, boolean held) {
        if (!held) {
            // Only release a press this hotkey actually started.
            if (pressing.remove(player.m_20148_())) {
                Jjc.releaseStart(player);
            }
            return;
        }

        // Presses are ignored while the config is off or the player is dead. Releases are still
        // handled above.
        if (!JjklConfig.DOMAIN_HOTKEY.get() || !player.m_6084_()) return;
        if (!allowed(player)) return;
        // Techniques excluded in the config never use the hotkey.
        if (JjklConfig.DOMAIN_HOTKEY_EXCLUDED.get().contains((int) Jjc.activeTechnique(player))) return;
        // The Jackpot effect blocks the hotkey.
        if (Jjc.hasEffect(player, JujutsucraftModMobEffects.JACKPOT)) return;

        // While a domain is already open, the press goes to the cancel slot instead of the domain
        // slot.
        double slot = Jjc.hasEffect(player, JujutsucraftModMobEffects.DOMAIN_EXPANSION)
                ? SLOT_CANCEL : SLOT_DOMAIN;
        // Only flag a press when the slot was actually set.
        if (Jjc.forceSkill(player, slot)) {
            // The press is recorded before it starts, so only a press that actually set a slot is
            // ever released.
            pressing.add(player.m_20148_());
            Jjc.pressStart(player);
        }
    }

    /** Creative players, holders of the mastery advancement, or players with the Sukuna effect. */
    private static boolean allowed(ServerPlayer player) {
        // Any one of the three grants access.
        return player.m_7500_()
                || Jjc.hasAdvancement(player, MASTERY)
                || Jjc.hasEffect(player, JujutsucraftModMobEffects.SUKUNA_EFFECT);
    }
}
