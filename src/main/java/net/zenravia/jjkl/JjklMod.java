/*
 * Forge constructs this class as the mod entry point. The constructor runs one setup pass: it
 * hands the item and sound registers to the mod event bus, registers the common config spec,
 * touches the game rules, and registers six packet types. The packet types go through
 * addNetworkMessage, which adds each one to the shared channel under the next number from a static
 * counter. The numbers therefore depend on the order of the register calls, and that order must
 * stay the same on client and server.
 */
package net.zenravia.jjkl;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.zenravia.jjkl.network.AutoClashPacket;
import net.zenravia.jjkl.network.AutoRctPacket;
import net.zenravia.jjkl.network.BurnoutPacket;
import net.zenravia.jjkl.network.HeldKeyPacket;
import net.zenravia.jjkl.network.M1Packet;
import net.zenravia.jjkl.network.SkillWheelPacket;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Ponto de entrada do JJKL: registros, config, game rules e rede.
 */
@Mod(JjklMod.MODID)
public class JjklMod {

    public static final Logger LOGGER = LogManager.getLogger(JjklMod.class);
    public static final String MODID = "jjkl";

    /**
     * Both predicates accept only this exact string, so a client and server whose values differ
     * refuse to connect.
     */
    private static final String PROTOCOL_VERSION = "2";

    /** Handshake por versão: cliente e servidor precisam da mesma. */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * Next discriminator to hand out; the first registered message gets 0.
     */
    private static int messageID = 0;

    public JjklMod() {
        JjklRegistries.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, JjklConfig.SPEC);
        JjklGameRules.register();

        // Each call takes the next id in turn, so moving one of these lines shifts the ids of
        // every packet after it.
        AutoClashPacket.register();
        AutoRctPacket.register();
        BurnoutPacket.register();
        SkillWheelPacket.register();
        HeldKeyPacket.register();
        M1Packet.register();

        LOGGER.info("JJKL carregado — addon de Jujutsu Craft.");
    }

    public static <T> void addNetworkMessage(
            Class<T> messageType,
            BiConsumer<T, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, T> decoder,
            BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer
    ) {
        // The message is registered under the current counter value before it is incremented, so
        // each type gets a distinct, sequential id.
        PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
        messageID++;
    }
}
