// Stand-in for Forge 47 (1.20.1): a stage of the frame's world pass.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {

    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) {
        this.stage = stage;
    }

    public Stage getStage() {
        return stage;
    }

    public enum Stage {
        AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_ENTITIES, AFTER_PARTICLES, AFTER_WEATHER, AFTER_LEVEL
    }
}
