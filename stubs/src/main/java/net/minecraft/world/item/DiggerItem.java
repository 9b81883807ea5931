// Stand-in for the game's class net.minecraft.world.item.DiggerItem
package net.minecraft.world.item;

import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Main-hand damage = attackDamage + tier bonus, attack speed modifier as given; a hit costs 2 durability. */
public class DiggerItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;

    /**
     * No mining here: the game's digger speeds up breaking its tagged blocks and loses one
     * durability per block mined.
     */
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21190_(InteractionHand.MAIN_HAND));
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? SwordItem.handModifiers(attackDamage, attackSpeed) : super.m_7167_(slot);
    }
}
