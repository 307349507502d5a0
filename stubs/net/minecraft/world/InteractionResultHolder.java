// Stand-in for Minecraft 1.20.1: an interaction outcome with its object.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult getResult, T getObject) {

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>(InteractionResult.CONSUME, object);
    }
}
