// Stand-in for Minecraft 1.20.1: a player, with an inventory and Jujutsu Craft's variables attached.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, 0.6f, 1.8f);

    private final String name;
    private final Inventory inventory = new Inventory();
    private boolean creative;
    private boolean spectator;

    public Player(Level level, String name, UUID uuid) {
        super(TYPE, level, uuid);
        this.name = name;
        m_21204_().setBaseValue(Attributes.f_22283_, 4.0);
        // The variables go straight into the capability map here, whereas Forge attaches
        // capabilities only through AttachCapabilitiesEvent.
        capabilities.put(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY, new JujutsucraftModVariables.PlayerVariables());
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else super.setItemSlot(slot, stack);
    }

    /** Throws the stack out in front of the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /**
     * Returns a plain String here, where Minecraft's getName gives a Component.
     */
    public String getName() {
        return name;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    @Override
    public void tick() {
        super.tick();
        for (int slot = 0; slot < inventory.items.size(); slot++) {
            ItemStack stack = inventory.items.get(slot);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, slot == inventory.selected);
        }
        // Armour and the off hand tick too; each counts its slots from 0, as Minecraft's inventory does.
        for (EquipmentSlot equipped : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(equipped);
            int slot = equipped == EquipmentSlot.OFFHAND ? 0 : equipped.ordinal() - EquipmentSlot.FEET.ordinal();
            if (equipped != EquipmentSlot.MAINHAND && !stack.m_41619_()) {
                stack.m_41720_().m_6883_(stack, m_9236_(), this, slot, slot == inventory.selected);
            }
        }
    }
}
