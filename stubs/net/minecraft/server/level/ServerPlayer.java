// Stand-in for Minecraft 1.20.1: a player on the server; messages to its client are printed.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    private final PlayerAdvancements advancements;
    /** What the player was shown, as "[action bar] text" or "[chat] text". */
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name, UUID uuid) {
        super(level, name, uuid);
        // The server keeps progress per player, so it outlives a death.
        advancements = level.getServer().advancementsOf(uuid);
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        String line = (actionBar ? "[action bar] " : "[chat] ") + message.getString();
        messages.add(line);
        System.out.println(line);
    }

    /** The last message shown, or null. */
    public String lastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
