/*
 * Base for the host-run tests: before each test it loads the mod, sets every config value back to
 * its default, marks tojimod as not loaded, joins a fresh world as the player Tester and runs one
 * tick. After each test it releases the keys and leaves the world. Subclasses share the client,
 * server, level and player fields it fills, along with its helpers.
 */
package net.zenravia.jjkl;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test: the mod loaded by the stand-in loader, default config, a fresh world joined as one player. */
abstract class HostTest {

    /**
     * Every key code a test may press; each one is released after every test so that none stays
     * held into the next.
     */
    static final int[] KEYS = {67, 75, 86, 342, 85, 66, 45, 72};

    Minecraft mc;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    @SuppressWarnings("unchecked")
    void joinWorld() {
        ModLoader.load();
        // Config values outlive a test, so each one is set back to its default; the unchecked cast
        // lets set take a default of any value type.
        JjklConfig.SPEC.values().values().forEach(v -> ((ForgeConfigSpec.ConfigValue<Object>) v).set(v.getDefault()));
        // Tests that need tojimod present set it back to true themselves.
        ModList.get().setLoaded("tojimod", false);
        mc = Minecraft.m_91087_();
        mc.getSoundManager().played.clear();
        player = mc.joinWorld("Tester");
        server = mc.getSingleplayerServer();
        level = server.overworld();
        // This tick counts toward tick totals in the tests: the swap in JobsTest lands on the
        // player's twentieth tick after this one plus 19 more.
        mc.tick();
    }

    @AfterEach
    void leaveWorld() {
        for (int key : KEYS) mc.releaseKey(key);
        // Leaving is skipped when the client has no player left.
        if (mc.f_91074_ != null) mc.leaveWorld();
    }

    static JujutsucraftModVariables.PlayerVariables vars(Entity entity) {
        // Null when the entity has no Jujutsu Craft player-variables capability.
        return entity.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
    }

    /** A key pressed for one tick, then released for one. */
    void tap(int key) {
        mc.pressKey(key);
        mc.tick();
        mc.releaseKey(key);
        mc.tick();
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** An entity of a registered type, added to the server level at the block position. */
    Entity spawn(String id, double x, double y, double z) {
        // The doubles are turned into a block position, and the entity is spawned with COMMAND as
        // its spawn type.
        return ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id))
                .m_262496_(level, BlockPos.m_274561_(x, y, z), MobSpawnType.COMMAND);
    }
}
