// Stand-in for Minecraft 1.20.1: an entity with health, effects, equipment and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {

    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final AttributeMap attributes = new AttributeMap();
    private float health = 20;
    private float maxHealth = 20;
    private boolean dead;
    private InteractionHand usingHand;
    private int useTicks;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    protected LivingEntity(EntityType<?> type, Level level, java.util.UUID uuid) {
        super(type, level, uuid);
    }

    // --- Effects ---

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance));
        if (old != null && !instance.beats(old)) return false;
        effects.put(instance.m_19544_(), instance);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effects.get(effect)))) return false;
        return effects.remove(effect) != null;
    }

    // --- Attributes, health, death ---

    public AttributeMap m_21204_() {
        return attributes;
    }

    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public void setHealth(float health) {
        // Only the top is capped here, so health can go below zero, whereas Minecraft clamps it
        // between zero and the maximum.
        this.health = Math.min(health, maxHealth);
    }

    /** Returns whether the damage was dealt. */
    public boolean hurt(DamageSource source, float amount) {
        // This stub has no armour, absorption or invulnerability frames, so the amount left by the
        // hurt event is taken straight off health, unlike Minecraft.
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        health -= event.getAmount();
        if (health <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        // In this stub a death only sets health to 0 and marks the entity dead, with no drops,
        // experience or death animation as in Minecraft.
        if (!m_6084_() || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        health = 0;
        dead = true;
    }

    @Override
    public void m_6074_() {
        die(new DamageSource(null));
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead;
    }

    // --- Equipment and item use ---

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) return;
        usingHand = hand;
        useTicks = stack.m_41720_().m_8105_(stack);
    }

    public boolean isUsingItem() {
        return usingHand != null;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (instance.tick()) {
                MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance));
                effects.remove(instance.m_19544_());
            }
        }
        // The countdown posts no Start, Tick or Stop use events here, as Forge would; only Finish
        // is posted when it ends.
        if (usingHand != null && --useTicks <= 0) finishUsingItem();
    }

    private void finishUsingItem() {
        ItemStack stack = m_21120_(usingHand);
        usingHand = null;
        if (stack.m_41619_()) return;
        ItemStack used = new ItemStack(stack.m_41720_(), stack.getCount());
        // Item.finishUsingItem is never called here, so eating only takes one from the stack and
        // gives no hunger or effects as in Minecraft.
        if (stack.m_41720_().isEdible()) stack.m_41774_(1);
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used));
    }
}
