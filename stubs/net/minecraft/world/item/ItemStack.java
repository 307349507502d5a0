// Stand-in for Minecraft 1.20.1: a count of an item with an optional tag and name.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41714_(Component name) {
        hoverName = name;
    }

    /** The custom name, or null. */
    public Component getHoverName() {
        return hoverName;
    }

    @Override
    public String toString() {
        // Prints the custom name when one is set, where Minecraft's form always prints the item.
        return count + " " + (hoverName != null ? hoverName.getString() : item);
    }
}
