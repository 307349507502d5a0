package net.zenravia.jjkl.util;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyPressedProcedure;
import net.mcreator.jujutsucraft.procedures.KeyStartTechniqueOnKeyReleasedProcedure;
import net.mcreator.jujutsucraft.procedures.ResetCounterProcedure;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

/**
 * Helpers over the Jujutsu Craft player-variables capability
 * ({@code JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY}), mob effects,
 * persistent data, advancements and the technique key procedures. A missing
 * capability reads as a fresh set of default variables.
 */
public final class Jjc {

    private Jjc() {}

    /**
     * With no capability this returns a new default object on each call, and writes to it are
     * lost. Changes must go through getCapability, as forceSkill does.
     */
    public static JujutsucraftModVariables.PlayerVariables vars(Entity entity) {
        return entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
                .orElse(new JujutsucraftModVariables.PlayerVariables());
    }

    /** Current curse power. */
    public static double cursePower(Entity entity) {
        return vars(entity).PlayerCursePower;
    }

    public static double cursePowerMax(Entity entity) {
        return vars(entity).PlayerCursePowerFormer;
    }

    public static double secondTechnique(Entity entity) {
        return vars(entity).PlayerCurseTechnique2;
    }

    // --- Mob effects ---------------------------------------------------------------------

    public static boolean hasEffect(Entity entity, RegistryObject<MobEffect> effect) {
        // Entities that are not LivingEntity never have effects.
        return entity instanceof LivingEntity living && living.m_21023_(effect.get());
    }

    /** Amplifier or 0 when not applied. */
    public static int amplifier(Entity entity, RegistryObject<MobEffect> effect) {
        if (entity instanceof LivingEntity living) {
            MobEffectInstance instance = living.m_21124_(effect.get());
            // An absent effect and one at amplifier 0 both give 0; use hasEffect to tell them
            // apart.
            return instance == null ? 0 : instance.m_19564_();
        }
        return 0;
    }

    /** Applies an effect without particles; server side only. */
    public static void addEffect(Entity entity, RegistryObject<MobEffect> effect, int duration, int amplifier) {
        if (entity instanceof LivingEntity living) {
            // Nothing is applied when the check on the entity's level fails; removeEffect has no
            // such check.
            if (!living.m_9236_().m_5776_())
                living.m_7292_(new MobEffectInstance(effect.get(), duration, amplifier, false, false));
        }
    }

    public static void removeEffect(Entity entity, RegistryObject<MobEffect> effect) {
        if (entity instanceof LivingEntity living) living.m_21195_(effect.get());
    }

    // --- Persistent data ("skill", PRESS_Z) -------------------------------------------------

    public static final String SKILL = "skill";
    public static final String PRESS_Z = "PRESS_Z";

    public static double skill(Entity entity) {
        return entity.getPersistentData().m_128459_(SKILL);
    }

    public static void setSkill(Entity entity, double technique) {
        entity.getPersistentData().m_128347_(SKILL, technique);
    }

    public static void setPressZ(Entity entity, boolean pressed) {
        entity.getPersistentData().m_128379_(PRESS_Z, pressed);
    }

    // --- Advancements --------------------------------------------------------------------

    /** Whether the player has completed the advancement {@code id}. */
    public static boolean hasAdvancement(Entity entity, String id) {
        if (entity instanceof ServerPlayer player) {
            Advancement advancement = find(player, id);
            // Non-server players, a missing server and unknown ids all count as not completed.
            return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
        }
        return false;
    }

    /** Grants every remaining criterion of the advancement {@code id}; does nothing when
     *  the advancement is unknown or already complete. */
    public static void award(ServerPlayer player, String id) {
        Advancement advancement = find(player, id);
        if (advancement == null) return;
        AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
        if (progress.m_8193_()) return;
        // The criteria are copied first so the loop does not iterate over the progress it is
        // changing.
        List<String> remaining = new ArrayList<>();
        progress.m_8219_().forEach(remaining::add);
        for (String criterion : remaining) player.m_8960_().m_135988_(advancement, criterion);
    }

    private static Advancement find(ServerPlayer player, String id) {
        MinecraftServer server = player.m_20194_();
        // Null when there is no server or the id is unknown. A malformed id makes the
        // ResourceLocation constructor throw instead.
        return server == null ? null : server.m_129889_().m_136041_(new ResourceLocation(id));
    }

    // --- Skills --------------------------------------------------------------------------

    /** The technique currently in use: the second one when it is active. */
    public static double activeTechnique(Entity entity) {
        JujutsucraftModVariables.PlayerVariables v = vars(entity);
        // Chosen by the SecondTechnique flag alone, even when PlayerCurseTechnique2 is also set.
        return v.SecondTechnique ? v.PlayerCurseTechnique2 : v.PlayerCurseTechnique;
    }

    /** The skill number of an ability: technique number × 100 plus the ability index. */
    public static double skillNumber(double technique, int abilityIndex) {
        // Technique 5 with ability index 3 gives 503. An index of 100 or more lands in the next
        // technique's range: 5 and 103 give 603.
        return technique * 100.0 + abilityIndex;
    }

    /** Runs Jujutsu Craft's counter reset procedure. */
    public static void resetCounters(Entity entity) {
        ResetCounterProcedure.execute(entity);
    }

    // --- Skill selection -----------------------------------------------------------------

    public static double selectedSkill(Entity entity) {
        return vars(entity).PlayerSelectCurseTechnique;
    }

    public static String selectedSkillName(Entity entity) {
        return vars(entity).PlayerSelectCurseTechniqueName;
    }

    public static double selectedSkillCost(Entity entity) {
        return vars(entity).PlayerSelectCurseTechniqueCost;
    }

    public static boolean selectedSkillPassive(Entity entity) {
        return vars(entity).PassiveTechnique;
    }

    public static boolean selectedSkillPhysical(Entity entity) {
        return vars(entity).PhysicalAttack;
    }

    /** Whether the technique selection is locked. */
    public static boolean skillLocked(Entity entity) {
        return vars(entity).noChangeTechnique;
    }

    /** Runs the change-technique key procedure once. */
    public static void cycleSkill(Entity entity) {
        // The procedure gets the entity's level and current coordinates.
        KeyChangeTechniqueOnKeyPressedProcedure.execute(
                entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    /** Selects {@code slot} with the selection locked, syncs it, then runs the
     *  change-technique procedure; returns whether {@code slot} is still selected. */
    public static boolean forceSkill(Entity entity, double slot) {
        // Only a present capability is changed. Without one, the procedure still runs and the
        // result is compared against a default selection.
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
                .ifPresent(cap -> {
                    cap.PlayerSelectCurseTechnique = slot;
                    // The lock is set here and never cleared in this method.
                    cap.noChangeTechnique = true;
                    cap.syncPlayerVariables(entity);
                });
        // Runs after the sync so the procedure sees the forced slot.
        cycleSkill(entity);
        // Doubles are compared exactly, so slot must equal the stored value, e.g. 503.0.
        return selectedSkill(entity) == slot;
    }

    /** Runs the start-technique key press procedure. */
    public static void pressStart(Entity entity) {
        KeyStartTechniqueOnKeyPressedProcedure.execute(
                entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
    }

    public static void releaseStart(Entity entity) {
        KeyStartTechniqueOnKeyReleasedProcedure.execute(entity);
    }
}
