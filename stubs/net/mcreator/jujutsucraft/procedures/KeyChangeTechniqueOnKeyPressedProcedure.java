// Stand-in for Jujutsu Craft: the change-technique key steps the selection through the active technique's skills.
package net.mcreator.jujutsucraft.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class KeyChangeTechniqueOnKeyPressedProcedure {

    public record Skill(double slot, String name, double cost, boolean passive, boolean physical) {
    }

    private KeyChangeTechniqueOnKeyPressedProcedure() {}

    /** A technique's skill list, by slot. */
    public static List<Skill> skills(double technique) {
        List<Skill> skills = new ArrayList<>(List.of(
                new Skill(0, "Attack", 0, false, true),
                new Skill(1, "Knockback", 0, false, true),
                new Skill(2, "Barrage", 0, false, true),
                new Skill(3, "-----", 0, false, false)));
        skills.addAll(switch ((int) technique) {
            case 1 -> List.of(new Skill(5, "Dismantle", 30, false, false), new Skill(6, "Cleave", 80, false, false),
                    new Skill(7, "Regeneration", 0, true, false));
            case 2 -> List.of(new Skill(5, "Blue", 50, false, false), new Skill(6, "Red", 100, false, false),
                    new Skill(7, "Infinity", 0, true, false));
            default -> List.of(new Skill(5, "Cursed Technique", 50, false, false), new Skill(6, "Technique Passive", 0, true, false));
        });
        skills.add(new Skill(20, "Domain Expansion", 1000, false, false));
        skills.add(new Skill(21, "Domain Release", 0, false, false));
        return skills;
    }

    public static void execute(Level world, double x, double y, double z, Entity entity) {
        entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).ifPresent(vars -> {
            List<Skill> skills = skills(vars.SecondTechnique ? vars.PlayerCurseTechnique2 : vars.PlayerCurseTechnique);
            double slot = vars.PlayerSelectCurseTechnique;
            if (vars.noChangeTechnique) {
                vars.noChangeTechnique = false;
            } else {
                slot = skills.stream().filter(s -> s.slot() > vars.PlayerSelectCurseTechnique).findFirst()
                        .orElse(skills.get(0)).slot();
            }
            double selected = slot;
            Skill skill = skills.stream().filter(s -> s.slot() == selected).findFirst()
                    .orElse(new Skill(selected, "", 0, false, false));
            vars.PlayerSelectCurseTechnique = skill.slot();
            vars.PlayerSelectCurseTechniqueName = skill.name();
            vars.PlayerSelectCurseTechniqueCost = skill.cost();
            vars.PassiveTechnique = skill.passive();
            vars.PhysicalAttack = skill.physical();
            vars.syncPlayerVariables(entity);
        });
    }
}
