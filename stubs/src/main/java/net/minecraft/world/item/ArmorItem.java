// Stand-in for the game's class net.minecraft.world.item.ArmorItem
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Worn in one slot; durability, defense, toughness and knockback resistance come from the material. */
public class ArmorItem extends Item {
    private static final UUID[] SLOT_UUIDS = {
            UUID.fromString("6a0b6e2c-0d1a-4c55-8d3e-1f0000000001"), UUID.fromString("6a0b6e2c-0d1a-4c55-8d3e-1f0000000002"),
            UUID.fromString("6a0b6e2c-0d1a-4c55-8d3e-1f0000000003"), UUID.fromString("6a0b6e2c-0d1a-4c55-8d3e-1f0000000004")};

    private final ArmorMaterial material;
    private final EquipmentSlot slot;
    private final int defense;
    private final float toughness;
    private final float knockbackResistance;

    /**
     * Unlike the game's armor item, no dispenser behavior is set up and right-click use does not
     * equip it; the inherited use just passes.
     */
    public ArmorItem(ArmorMaterial material, EquipmentSlot slot, Properties properties) {
        super(properties.defaultDurability(material.m_7366_(slot)));
        this.material = material;
        this.slot = slot;
        this.defense = material.m_7365_(slot);
        this.toughness = material.m_6651_();
        this.knockbackResistance = material.m_6649_();
    }

    public ArmorMaterial m_40401_() {
        return material;
    }

    /** Plain getters. */
    public EquipmentSlot getSlot() {
        return slot;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != this.slot) return super.m_7167_(slot);
        UUID id = SLOT_UUIDS[slot.m_20749_()];
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.ARMOR, new AttributeModifier(id, "Armor modifier", defense, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, "Armor toughness", toughness, AttributeModifier.Operation.ADDITION));
        if (knockbackResistance > 0)
            b.put(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, AttributeModifier.Operation.ADDITION));
        return b.build();
    }
}
