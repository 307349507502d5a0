// Example host run on the stand-in: loads the mod as Forge would and plays a few of its jobs by input alone.
package example;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public final class PlayExample {

    private PlayExample() {}

    public static void main(String[] args) {
        ModLoader.load();
        Minecraft mc = Minecraft.m_91087_();
        ServerPlayer player = mc.joinWorld("Yuji");
        mc.tick();

        System.out.println("-- Auto Domain Clash (C), without and then with domain mastery");
        tap(mc, 67);
        mc.getSingleplayerServer().award(player, "jujutsucraft:mastery_domain_expansion");
        tap(mc, 67);

        System.out.println("-- RCT Burnout (hold V) after defeating Hakari Kinji");
        mc.getSingleplayerServer().award(player, "jjkl:rct_burnout");
        mc.pressKey(86);
        mc.tick(3);
        mc.releaseKey(86);
        mc.tick();

        System.out.println("-- Skill wheel (hold Left Alt) as Gojo");
        player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
                .ifPresent(vars -> vars.PlayerCurseTechnique = 2);
        mc.pressKey(342);
        mc.tick(2);
        // Straight right of the wheel's centre is the slice a quarter turn from the top.
        mc.moveMouse(mc.guiWidth / 2.0 + 80, mc.guiHeight / 2.0);
        mc.renderFrame().stream().filter(d -> d.kind().equals("text"))
                .forEach(d -> System.out.println("[wheel] " + d.text()));
        mc.releaseKey(342);
        mc.tick(2);
        System.out.println("Selected on the server: " + player.getCapability(
                JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY)
                .orElse(null).PlayerSelectCurseTechniqueName);

        System.out.println("-- A domain opens and closes (Jujutsu Craft gives and removes its effect)");
        player.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 20, 0));
        mc.tick(20);
        mc.leaveWorld();
    }

    private static void tap(Minecraft mc, int key) {
        mc.pressKey(key);
        mc.tick();
        mc.releaseKey(key);
        mc.tick();
    }
}
