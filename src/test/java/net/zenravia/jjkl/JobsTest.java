/*
 * Runs one end-to-end test for each feature of the mod, driving the client with key presses,
 * clicks, mouse moves and ticks. Each test then checks persistent data, effects, entities, sounds,
 * messages or rendered frames. The features are start-up registration, auto domain clash, auto
 * RCT, RCT burnout, the skill wheel, the domain hotkey, fast domain, the pulled finger, battle
 * mode, Infinity fatigue, the Itadori story, domain sounds, tojimod compat, the true-form
 * chestplate and the data kept across death. The helpers at the end give and check effects, look
 * up entities by id and filter drawn items.
 */
package net.zenravia.jjkl;

import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.BRAIN_DAMAGE;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.COOLDOWN_TIME;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.COOLDOWN_TIME_SIMPLE_DOMAIN;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.DOMAIN_EXPANSION;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.SUKUNA_EFFECT;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.UNSTABLE;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.ZONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.client.Minecraft.Drawn;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraft.resources.ResourceLocation;
import net.zenravia.jjkl.client.BattleModeClient;
import net.zenravia.jjkl.network.AutoClashPacket;
import net.zenravia.jjkl.network.AutoRctPacket;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod, started as the job starts. */
class JobsTest extends HostTest {

    @Test
    void modStartRegistersItsObjectsConfigRuleAndChannel() {
        // The mod's own item and both domain sounds are in the registries after start-up.
        assertTrue(ForgeRegistries.ITEMS.getValue(new ResourceLocation("jjkl:pulled_finger")) != null);
        assertTrue(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jjkl:domain_open")) != null);
        assertTrue(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("jjkl:domain_close")) != null);
        assertEquals(8, RegisterKeyMappingsEvent.REGISTERED.size());
        // The mod's config is the first one registered, and it holds the fast domain setting.
        assertEquals("jjkl-common.toml", ModLoadingContext.get().configs().get(0).getFileName());
        assertTrue(JjklConfig.SPEC.values().containsKey("domain.fastDomain"));
        // The M1 combat game rule is off by default and is registered under the id jjklM1Combat.
        assertFalse(level.m_46469_().m_46207_(JjklGameRules.M1_COMBAT));
        assertTrue(GameRules.rules().containsKey("jjklM1Combat"));
        SimpleChannel channel = NetworkRegistry.channels().get(0);
        assertEquals("jjkl:jjkl", channel.getName().toString());
        assertEquals("2", channel.version());
        // The channel carries nine message types at version 2, with the two toggle packets
        // registered first and in this order.
        assertEquals(9, channel.messages().size());
        assertEquals(List.of(AutoClashPacket.class, AutoRctPacket.class),
                channel.messages().subList(0, 2).stream().map(SimpleChannel.Message::type).toList());
    }

    @Test
    void autoDomainClashChargesTheDomainNearAForeignOne() {
        tap(67);
        // The toggle is refused until the Domain Expansion mastery advancement is awarded.
        assertEquals("[action bar] Auto Domain Clash is locked: master Domain Expansion first.", player.lastMessage());
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        tap(67);
        assertEquals("[action bar] Auto Domain Clash: on", player.lastMessage());
        vars(player).PlayerCurseTechnique = 2;
        spawn("jujutsucraft:domain_expansion_entity", 10, 0, 0);
        // Once the toggle is on, with technique 2 and a domain entity 10 blocks away, one tick
        // starts a cast: skill 220, PRESS_Z set and the cursed-technique effect given.
        mc.tick();
        assertEquals(220.0, player.getPersistentData().m_128459_("skill"));
        assertTrue(player.getPersistentData().m_128471_("PRESS_Z"));
        assertTrue(player.m_21023_(JujutsucraftModMobEffects.CURSED_TECHNIQUE.get()));
    }

    @Test
    void autoRctHealsAHurtPlayerOnceOkkotsuIsDefeated() {
        tap(75);
        // Locked until the player slays the Okkotsu Yuta culling-game entity.
        assertEquals("[action bar] Auto RCT is locked: defeat Okkotsu Yuta in the Culling Game first.", player.lastMessage());
        defeat("jujutsucraft:okkotsu_yuta_culling_game");
        tap(75);
        assertEquals("[action bar] Auto RCT: on", player.lastMessage());
        // With curse power at 10 against a former 200 and the player hurt by 6, the next tick
        // gives the RCT effect.
        vars(player).PlayerCursePowerFormer = 200;
        vars(player).PlayerCursePower = 10;
        player.hurt(new DamageSource(null), 6);
        mc.tick();
        assertTrue(has(player, REVERSE_CURSED_TECHNIQUE));
        player.setHealth(20); // Jujutsu Craft's RCT heals; the host stands in for it
        // At full health the effect is taken off on the following tick.
        mc.tick();
        assertFalse(has(player, REVERSE_CURSED_TECHNIQUE));
    }

    @Test
    void rctBurnoutClearsUnstableAfterAFullChargeAndBurnsTheBrainOnTheFifth() {
        mc.pressKey(86);
        mc.tick();
        // Unlike the other locks, this notice goes to chat rather than to the action bar.
        assertEquals("[chat] RCT Burnout is locked: defeat Hakari Kinji first.", player.lastMessage());
        mc.releaseKey(86);
        mc.tick();
        defeat("jujutsucraft:hakari_kinji");
        mc.pressKey(86);
        mc.tick(40);
        // Forty ticks held show 40%, so the charge rises by one percent a tick.
        assertEquals("[action bar] RCT Burnout: 40%", player.lastMessage());
        mc.releaseKey(86); // let go early: the charge starts over
        mc.tick();
        // Each pass gives fresh unstable and cooldown effects and holds V for 101 ticks, so the
        // charge completes and clears both; the fifth completion also costs 3 levels of brain
        // damage.
        for (int use = 1; use <= 5; use++) {
            give(player, UNSTABLE, 1000, 0);
            give(player, COOLDOWN_TIME, 1000, 0);
            mc.pressKey(86);
            mc.tick();
            assertEquals("[action bar] RCT Burnout: 1%", player.lastMessage());
            mc.tick(100); // charged on the 100th tick, completed on the next
            assertFalse(has(player, UNSTABLE) || has(player, COOLDOWN_TIME));
            mc.releaseKey(86);
            mc.tick();
        }
        assertEquals("[action bar] RCT Burnout: your brain gives out.", player.lastMessage());
        assertEquals(3, player.m_21124_(BRAIN_DAMAGE.get()).m_19564_());
    }

    @Test
    void skillWheelDrawsTheNamedSkillsAndSelectsTheOneReleasedOver() {
        vars(player).PlayerCurseTechnique = 2;
        vars(player).PlayerSelectCurseTechnique = 5; // Blue, as Jujutsu Craft left it
        vars(player).PlayerSelectCurseTechniqueName = "Blue";
        vars(player).syncPlayerVariables(player);
        // Technique 2 with Blue selected, synced so the client sees the same selection before the
        // wheel opens.
        mc.pressKey(342);
        mc.tick(2); // Ask out, Listing back
        mc.moveMouse(320, 260); // straight down: slice 4 of 8
        List<Drawn> frame = mc.renderFrame();
        // The eight skill names of the ring come first, then the name and cost of the skill in
        // slice 4, which is under the cursor.
        assertEquals(List.of("Attack", "Knockback", "Barrage", "Blue", "Red", "Infinity", "Domain Ex", "Domain Re",
                "Red", "Cost: 100"), texts(frame));
        // The current skill gets the accent rim.
        assertEquals(1, frame.stream().filter(d -> d.kind().equals("shape") && d.colour() == 0xFFB07BFF).count());
        mc.releaseKey(342);
        mc.tick();
        // Releasing the wheel key over slice 4 picks Red.
        assertEquals("Red", vars(player).PlayerSelectCurseTechniqueName);
        // Escape closes the wheel without a pick.
        mc.pressKey(342);
        mc.tick(2);
        mc.moveMouse(320, 100);
        mc.renderFrame();
        // Escape is pressed and released before the wheel key, so the wheel closes with no screen
        // left open and the pick stays Red.
        mc.pressKey(256);
        mc.releaseKey(256);
        mc.releaseKey(342);
        mc.tick();
        assertEquals(null, mc.f_91080_);
        assertEquals("Red", vars(player).PlayerSelectCurseTechniqueName);
    }

    @Test
    void domainHotkeyCastsOrCancelsTheDomainOnceUnlocked() {
        vars(player).PlayerCurseTechnique = 2;
        tap(85);
        assertFalse(player.getPersistentData().m_128471_("PRESS_Z")); // no mastery, Sukuna or creative
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        mc.pressKey(85);
        mc.tick();
        // With mastery, holding the hotkey starts the cast with skill 220 and PRESS_Z set; letting
        // go clears PRESS_Z on the next tick.
        assertEquals(220.0, player.getPersistentData().m_128459_("skill"));
        assertTrue(player.getPersistentData().m_128471_("PRESS_Z"));
        mc.releaseKey(85);
        mc.tick();
        assertFalse(player.getPersistentData().m_128471_("PRESS_Z"));
        give(player, DOMAIN_EXPANSION, 1000, 0); // a domain is open: the key cancels it
        mc.pressKey(85);
        mc.tick();
        // With a domain open, the same key sets skill 221 instead of 220.
        assertEquals(221.0, player.getPersistentData().m_128459_("skill"));
    }

    @Test
    void fastDomainSkipsTheIncantationLocksSimpleDomainAndCutsTheDomainShort() {
        LivingEntity near = (LivingEntity) spawn("jujutsucraft:fushiguro_megumi", 10, 0, 0);
        LivingEntity far = (LivingEntity) spawn("jujutsucraft:fushiguro_megumi", 40, 0, 0);
        CompoundTag data = player.getPersistentData();
        // Jujutsu Craft casting Unlimited Void, incantation under way.
        data.m_128347_("skill", 220);
        data.m_128347_("cnt3", 1);
        data.m_128347_("cnt7", 1);
        data.m_128347_("skill_domain", 2);
        mc.pressKey(66);
        // One tick with B held moves the incantation on: cnt3 becomes 20 and cnt1 becomes 33.
        mc.tick();
        assertEquals(20.0, data.m_128459_("cnt3"));
        assertEquals(33.0, data.m_128459_("cnt1"));
        give(player, DOMAIN_EXPANSION, 1000, 0); // the domain opens, the cast is over
        data.m_128347_("skill", 0);
        mc.tick();
        // Only the entity 10 blocks away gets the simple domain lock; the one 40 blocks away is
        // past the 25-block range FastDomainTest checks.
        assertTrue(has(near, COOLDOWN_TIME_SIMPLE_DOMAIN));
        assertFalse(has(far, COOLDOWN_TIME_SIMPLE_DOMAIN));
        // With the tick after the opening, 27 ticks have now passed and the domain is still up;
        // the next tick is its twenty-eighth and ends it.
        mc.tick(26);
        assertTrue(has(player, DOMAIN_EXPANSION));
        give(near, BRAIN_DAMAGE, 6000, 0); // the sure hit, fresh
        give(player, BRAIN_DAMAGE, 5000, 0); // old damage stays
        mc.tick();
        assertFalse(has(player, DOMAIN_EXPANSION));
        assertFalse(has(near, BRAIN_DAMAGE));
        // Only the other entity's fresh 6000-tick brain damage is cleared when the domain ends;
        // the player's 5000-tick one stays.
        assertTrue(has(player, BRAIN_DAMAGE));
    }

    @Test
    void pullOutFingerChargesUnderSukunaAndHandsOverAFinger() {
        give(player, SUKUNA_EFFECT, -1, 0);
        mc.pressKey(45);
        mc.tick();
        String bar = "\u25A0".repeat(4);
        // As the long press starts, the action bar shows four squares on each side of the prompt,
        // and one particle is recorded.
        assertEquals("[action bar] " + bar + "Long press" + bar, player.lastMessage());
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        assertEquals(1, level.particles.size());
        // 100 ticks held in all put in the main hand a finger named after the player, expiring 600
        // game ticks after the current time.
        mc.tick(99);
        ItemStack finger = player.m_21205_();
        assertTrue(finger.m_150930_(item("jjkl:pulled_finger")));
        assertEquals("Tester's Finger", finger.getHoverName().getString());
        assertEquals(level.m_46467_() + 600, finger.m_41783_().m_128454_("jjkl:expires"));
    }

    @Test
    void pulledFingerIsEatenAndCrumblesOnceExpired() {
        Item item = item("jjkl:pulled_finger");
        ItemStack held = new ItemStack(item);
        ItemStack thrown = new ItemStack(item);
        // Both stacks expire 40 ticks from now, one held and being eaten, the other thrown to the
        // ground.
        held.m_41784_().m_128356_("jjkl:expires", level.m_46467_() + 40);
        thrown.m_41784_().m_128356_("jjkl:expires", level.m_46467_() + 40);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        item.m_7203_(level, player, InteractionHand.MAIN_HAND); // right click
        assertTrue(player.isUsingItem());
        assertEquals(UseAnim.EAT, item.m_6164_(held));
        assertEquals(32, item.m_8105_(held));
        assertEquals(1, item.getMaxStackSize());
        ItemEntity dropped = player.m_36176_(thrown, false);
        // Neither finger has crumbled after 39 ticks; on the fortieth the held stack and the
        // dropped item are both gone.
        mc.tick(39);
        assertFalse(held.m_41619_() || dropped.isRemoved());
        mc.tick();
        assertTrue(held.m_41619_() && dropped.isRemoved());
    }

    @Test
    void battleModeTurnsLeftClicksIntoACombo() {
        // M1 combat is switched on through the game rule before battle mode is toggled.
        level.m_46469_().set("jjklM1Combat", "true");
        vars(player).PlayerCurseTechnique = 2;
        vars(player).PlayerSelectCurseTechnique = 5;
        tap(72);
        assertTrue(BattleModeClient.on());
        // The toggle plays the button click sound.
        assertEquals("minecraft:ui.button.click", level.sounds.get(0).id());
        // Forced to slot 0, which the same tick moves on to the first visible slot, not to 6.
        assertEquals(1.0, vars(player).PlayerSelectCurseTechnique);
        CompoundTag data = player.getPersistentData();
        mc.click(0);
        mc.click(0); // on the first hit's cooldown: queued
        mc.tick();
        // The first click lands on the next tick as skill 200 with cnt6 at 0; a tick later the
        // queued click has raised cnt6 by 0.2.
        assertEquals(200.0, data.m_128459_("skill"));
        assertEquals(0.0, data.m_128459_("cnt6"));
        mc.tick();
        assertEquals(0.2, data.m_128459_("cnt6"), 1e-9);
        mc.tick(2);
        mc.click(0);
        mc.tick();
        // The third hit raises cnt6 to 0.4.
        assertEquals(0.4, data.m_128459_("cnt6"), 1e-9);
        mc.tick(2);
        mc.aimAt(BlockPos.m_274561_(0, -1, 1));
        assertFalse(mc.click(0)); // no mining in battle mode
        mc.tick();
        assertEquals(201.0, data.m_128459_("skill")); // the 4th: knockback
        level.m_46469_().set("jjklM1Combat", "false");
        // With the game rule off again, battle mode is off within two ticks.
        mc.tick(2);
        assertFalse(BattleModeClient.on());
    }

    @Test
    void infinityFatiguePunishesLongUseAndSweetsEaseIt() {
        player.getPersistentData().m_128379_("infinity", true);
        mc.tick(1200);
        assertFalse(player.m_21023_(MobEffects.f_19612_)); // 2400 is still fine
        mc.tick();
        // Hunger, nausea and mining fatigue.
        assertTrue(List.of(MobEffects.f_19612_, MobEffects.f_19604_, MobEffects.f_19599_).stream().allMatch(player::m_21023_));
        Item honey = item("minecraft:honey_bottle");
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(honey));
        honey.m_7203_(level, player, InteractionHand.MAIN_HAND);
        mc.tick(32);
        // Fatigue was 2402, the 32 eating ticks add 64 and honey takes off 750, which leaves 1716.
        assertEquals(2402 + 64 - 750, player.getPersistentData().m_128459_("jjkl:infinity_fatigue"));
        // 1542 ticks add 3084, reaching exactly 4800, where the player still lives.
        mc.tick(1542);
        assertTrue(player.m_6084_());
        mc.tick(); // past 4800
        assertFalse(player.m_6084_());
    }

    @Test
    void itadoriStoryStagesSugisawaAndLetsSukunaTakeOver() {
        JjklConfig.ITADORI_STORY.set(true);
        vars(player).PlayerCurseTechnique = 21;
        // One tick with the story on spawns Megumi and a grade 21 curse that carries the zone
        // effect.
        mc.tick();
        assertEquals(1, all("jujutsucraft:fushiguro_megumi").size());
        assertTrue(has((LivingEntity) all("jujutsucraft:cursed_spirit_grade_21").get(0), ZONE));
        mc.tick(249);
        assertTrue(all("jujutsucraft:gojo_satoru").isEmpty());
        mc.tick();
        // Gojo arrives 250 ticks after the start, at a height of 10.
        assertEquals(10.0, all("jujutsucraft:gojo_satoru").get(0).m_20186_());
        assertEquals(1, all("jujutsucraft:fushiguro_megumi").size()); // only once
        Entity itadori = spawn("jujutsucraft:itadori_yuji", 2, 0, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item("jujutsucraft:sukuna_finger"), 3));
        assertTrue(mc.interact(itadori));
        // The right click uses one of the three fingers.
        assertEquals(2, player.m_21205_().getCount());
        mc.tick();
        // The tick's decay takes the default 150 down to 149.
        assertEquals(149.0, itadori.getPersistentData().m_128459_("jjkl:sukuna"));
        player.setCreative(true);
        // In creative the count stays at 2, and CursePower 50 gives 500 at once, enough for Sukuna
        // to take over.
        player.m_21205_().m_41784_().m_128347_("CursePower", 50); // 500 at once
        mc.interact(itadori);
        assertEquals(2, player.m_21205_().getCount());
        assertTrue(itadori.isRemoved());
        assertEquals(1, all("jujutsucraft:sukuna").size());
    }

    @Test
    void domainSoundsPlayWhenADomainOpensAndCloses() {
        // A 5-tick domain runs out, a 100-tick one is ended early, and then, with sounds off, a
        // third opens and closes without a sound; the server and the client each hold exactly two
        // pairs, all at volume 4.
        give(player, DOMAIN_EXPANSION, 5, 0);
        mc.tick(5); // runs out
        give(player, DOMAIN_EXPANSION, 100, 0);
        player.m_21195_(DOMAIN_EXPANSION.get()); // ended early
        JjklConfig.DOMAIN_SOUNDS.set(false);
        give(player, DOMAIN_EXPANSION, 100, 0);
        player.m_21195_(DOMAIN_EXPANSION.get());
        List<String> heard = List.of("jjkl:domain_open", "jjkl:domain_close", "jjkl:domain_open", "jjkl:domain_close");
        assertEquals(heard, level.sounds.stream().map(ServerLevel.Sound::id).toList());
        assertTrue(level.sounds.stream().allMatch(s -> s.volume() == 4f));
        assertEquals(heard, mc.getSoundManager().played);
    }

    @Test
    void jujutsuExpansionCompatSwapsTechniquesEveryTwentiethTick() {
        // With tojimod reported as loaded, the swap happens on the player's twentieth tick, the
        // first being the tick in the base setup.
        ModList.get().setLoaded("tojimod", true);
        vars(player).PlayerCurseTechnique = 1;
        vars(player).PlayerCurseTechnique2 = 2;
        mc.tick(18);
        assertEquals(1.0, vars(player).PlayerCurseTechnique);
        mc.tick(); // the player's 20th tick
        // Technique 1 becomes 8005 and technique 2 becomes 8003, and the client's copy shows the
        // same value.
        assertEquals(8005.0, vars(player).PlayerCurseTechnique);
        assertEquals(8003.0, vars(player).PlayerCurseTechnique2);
        assertEquals(8005.0, vars(mc.f_91074_).PlayerCurseTechnique); // synced
    }

    @Test
    void techniqueChangerHidesReplacedCharacters() {
        ModList.get().setLoaded("tojimod", true);
        // A screen titled Technique Changer with four tojimod buttons; once it is drawn, only the
        // toji and itadori buttons remain.
        mc.m_91152_(new Screen(Component.m_237113_("Technique Changer")) {
            @Override
            protected void init() {
                for (String name : List.of("toji", "gojo", "sukuna", "itadori")) {
                    addRenderableWidget(new Button(Component.m_237115_("gui.tojimod.technique_changer." + name)));
                }
            }
        });
        assertEquals(List.of("gui.tojimod.technique_changer.toji", "gui.tojimod.technique_changer.itadori"),
                texts(mc.renderFrame()));
    }

    @Test
    void trueFormChestplateHidesTheOwnBodyInFirstPersonOnly() {
        // The player's own body is drawn in first person until the chestplate is worn; with the
        // camera detached, it is drawn even with the chestplate on.
        assertEquals(List.of("Tester"), players(mc.renderFrame()));
        mc.f_91074_.setItemSlot(EquipmentSlot.CHEST, new ItemStack(item("jujutsucraft:sukuna_body_chestplate")));
        assertEquals(List.of(), players(mc.renderFrame()));
        mc.f_91063_.m_109153_().setDetached(true);
        List<String> thirdPerson = players(mc.renderFrame());
        mc.f_91063_.m_109153_().setDetached(false);
        assertEquals(List.of("Tester"), thirdPerson);
    }

    @Test
    void jjklKeysThatMatterSurviveDeath() {
        CompoundTag data = player.getPersistentData();
        List<String> flags = List.of("jjkl:auto_clash", "jjkl:auto_rct", "jjkl:itadori_story", "jjkl:battle_mode");
        flags.forEach(key -> data.m_128379_(key, true));
        data.m_128405_("jjkl:burnout_uses", 3);
        data.m_128347_("jjkl:infinity_fatigue", 900);
        server.award(player, "jujutsucraft:mastery_domain_expansion");
        // The four flags, the burnout tally and mastery survive death, while the Infinity fatigue
        // key is removed.
        player.m_6074_();
        player = mc.respawn();
        CompoundTag now = player.getPersistentData();
        flags.forEach(key -> assertTrue(now.m_128471_(key), key));
        assertEquals(3, now.m_128451_("jjkl:burnout_uses"));
        assertFalse(now.m_128441_("jjkl:infinity_fatigue"));
        // The clash flag came back on, so the toggle now turns it off.
        tap(67);
        assertEquals("[action bar] Auto Domain Clash: off", player.lastMessage());
        // leaving the End by its exit portal keeps them too
        player = mc.respawn(true);
        assertEquals(3, player.getPersistentData().m_128451_("jjkl:burnout_uses"));
    }

    /** A Jujutsu Craft character spawned and slain by the player. */
    void defeat(String id) {
        ((LivingEntity) spawn(id, 3, 0, 0)).hurt(new DamageSource(player), 1000);
    }

    static void give(LivingEntity entity, RegistryObject<MobEffect> effect, int ticks, int amplifier) {
        entity.m_7292_(new MobEffectInstance(effect.get(), ticks, amplifier));
    }

    static boolean has(LivingEntity entity, RegistryObject<MobEffect> effect) {
        return entity.m_21023_(effect.get());
    }

    /**
     * Every entity on the level with that registry id, in the level's order.
     */
    List<Entity> all(String id) {
        return level.entities().stream()
                .filter(e -> id.equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())))).toList();
    }

    /**
     * Only the text entries of a frame, in the order they were drawn.
     */
    static List<String> texts(List<Drawn> frame) {
        return frame.stream().filter(d -> d.kind().equals("text")).map(Drawn::text).toList();
    }

    /**
     * Only the player entries of a frame, given by their text.
     */
    static List<String> players(List<Drawn> frame) {
        return frame.stream().filter(d -> d.kind().equals("player")).map(Drawn::text).toList();
    }
}
