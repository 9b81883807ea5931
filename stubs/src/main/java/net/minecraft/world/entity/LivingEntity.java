// Stand-in for the game's class net.minecraft.world.entity.LivingEntity
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Health from attributes, equipment, effects, item use, swing, hurt and death, travel. */
public class LivingEntity extends Entity {
    /**
     * Keeps health, equipment, effects, item use and swing state; each tick, unless
     * LivingTickEvent is cancelled, it ages effects, counts down item use and swing, removes a
     * dead non-player after 20 ticks, then moves through aiStep and m_7023_.
     */
    public float leftImpulse, upImpulse, f_20902_;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final AttributeSupplier attributes;
    private float health;
    private boolean dead;
    public int deathTime;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public boolean swinging;
    public int swingTime;
    @Nullable public LivingEntity lastHurtByMob;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.get(type);
        this.attributes = s != null ? s : defaultAttributes().m_22265_();
        this.health = m_21233_();
    }

    /** Base values for types that got none from EntityAttributeCreationEvent. */
    protected AttributeSupplier.Builder defaultAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.f_22276_).add(Attributes.f_22279_).add(Attributes.ARMOR);
    }

    // attributes and health

    /** Base value, then the modifiers of every equipped item's m_7167_ for its slot. */
    public double m_21133_(Attribute attribute) {
        double base = attributes.getBaseValue(attribute);
        List<AttributeModifier> mods = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) mods.addAll(stack.m_41720_().m_7167_(slot).get(attribute));
        }
        for (AttributeModifier m : mods) if (m.getOperation() == AttributeModifier.Operation.ADDITION) base += m.getAmount();
        double value = base;
        for (AttributeModifier m : mods) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.getAmount();
        for (AttributeModifier m : mods) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1 + m.getAmount();
        return attribute.sanitizeValue(value);
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Override public boolean isPickable() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_(); }
    public boolean m_142066_() { return m_6084_(); }

    /** Posts LivingAttackEvent then LivingHurtEvent; either may cancel. Lowers health, dies at 0. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19853_.f_46443_ || m_213877_() || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // Unlike the game, the amount left after LivingHurtEvent comes straight off health, with
        // no armor, absorption or invulnerability ticks, so two hits in one tick both land in
        // full.
        health = Math.max(0, health - event.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    /**
     * Only sets the dead flag; the game also posts LivingDeathEvent and drops loot here.
     */
    public void m_6667_(DamageSource source) { dead = true; }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Subtracts 3 after scaling, where the game subtracts it before: a 10-block fall at
        // multiplier 0.5 gives ceil(5 - 3) = 2 here but ceil(7 * 0.5) = 4 in the game, which also
        // posts LivingFallEvent.
        int damage = (int) Math.ceil(fallDistance * multiplier - 3);
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    // equipment

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    /**
     * Prints a line to standard output instead of sending the break effect to nearby clients as
     * the game does.
     */
    public void m_21190_(InteractionHand hand) { System.out.println(this + " broke the item in " + hand); }

    // effects

    /** Keeps the stronger, or the longer of equal strength. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
    public boolean hasEffect(MobEffect effect) { return effects.containsKey(effect); }

    // using an item and swinging

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public ItemStack m_21211_() { return useItem; }
    public InteractionHand m_7655_() { return usedHand; }
    public int m_21252_() { return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void setUseItemRemainingTicks(int ticks) { useItemRemaining = ticks; }

    /** Lets go of the used item: the item's m_5551_ gets the ticks left. */
    public void releaseUsingItem() {
        if (!m_6117_()) return;
        ItemStack stack = useItem;
        stack.m_41720_().m_5551_(stack, f_19853_, this, useItemRemaining);
        stopUsingItem();
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }

    /** Starts a swing unless the held item's onEntitySwing cancels it. */
    public void swing(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && stack.m_41720_().onEntitySwing(stack, this)) return;
        swinging = true;
        swingTime = 0;
    }
    public float getAttackAnim(float partialTick) { return swinging ? Math.min(1f, (swingTime + partialTick) / 6f) : 0f; }

    // each tick

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) stopUsingItem();
            else if (--useItemRemaining <= 0) stopUsingItem();
        }
        if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
        if (m_21224_() && !f_19853_.f_46443_ && !(this instanceof net.minecraft.world.entity.player.Player) && ++deathTime >= 20) m_146870_();
        aiStep();
    }

    protected void aiStep() { m_7023_(new Vec3(leftImpulse, upImpulse, f_20902_)); }

    public boolean m_6142_() { return !f_19853_.f_46443_; }
    public float m_6113_() { return (float) m_21133_(Attributes.f_22279_); }

    /** Input times speed, move, then friction and gravity. */
    public void m_7023_(Vec3 input) {
        m_19920_(m_6113_(), input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 m = m_20184_();
        double f = onGround ? 0.546 : 0.91;
        m_20334_(m.f_82479_ * f, (m_20068_() ? m.f_82480_ : m.f_82480_ - 0.08) * 0.98, m.f_82481_ * f);
    }

    public void m_21043_(LivingEntity entity, boolean flying) { }

    // saving

    @Override
    public CompoundTag save(CompoundTag tag) {
        tag.m_128350_("Health", health);
        CompoundTag items = new CompoundTag();
        equipment.forEach((slot, stack) -> { if (!stack.m_41619_()) items.put(slot.name(), stack.save(new CompoundTag())); });
        tag.put("Equipment", items);
        return super.save(tag);
    }

    @Override
    public void load(CompoundTag tag) {
        health = tag.m_128457_("Health");
        CompoundTag items = tag.getCompound("Equipment");
        for (String key : items.getAllKeys()) equipment.put(EquipmentSlot.valueOf(key), ItemStack.of(items.getCompound(key)));
        super.load(tag);
    }
}
