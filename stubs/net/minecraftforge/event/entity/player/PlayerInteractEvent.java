// Stand-in for Forge 47 (1.20.1): a player's clicks, posted on the side where they happen.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {

    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public Level getLevel() {
        return getEntity().m_9236_();
    }

    /** What a cancelled interaction answers the client; nothing reads it here. */
    public void setCancellationResult(InteractionResult result) {
    }

    /** Right click on an entity. */
    public static class EntityInteract extends PlayerInteractEvent {

        private final Entity target;

        public EntityInteract(Player player, InteractionHand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    /** Left click on air; client only. */
    public static class LeftClickEmpty extends PlayerInteractEvent {

        public LeftClickEmpty(Player player) {
            super(player, InteractionHand.MAIN_HAND);
        }
    }

    /** Left click on a block; cancelling stops the mining. */
    public static class LeftClickBlock extends PlayerInteractEvent {

        private final Action action;

        public LeftClickBlock(Player player, BlockPos pos, Action action) {
            super(player, InteractionHand.MAIN_HAND);
            this.action = action;
        }

        public Action getAction() {
            return action;
        }

        public enum Action {
            START, STOP, ABORT, CLIENT_HOLD
        }
    }
}
