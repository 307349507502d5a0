// Stand-in for Minecraft 1.20.1: the vanilla attributes the mod reads.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    public static final Attribute f_22283_ = new Attribute();

    private Attributes() {}
}
