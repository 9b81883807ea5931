/*
 * Defines five armor materials as enum constants, each answering the ArmorMaterial queries from
 * the values passed to its constructor. Per-slot durability is a base table shared by all
 * constants, times the constant's own multiplier. Per-slot protection is read from the constant's
 * own four-entry array. Both tables are indexed by the slot's m_20749_ value.
 */
package com.obdato.init;

import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Other code compares these constants by identity; NeotronDashAbility, for example, checks an
 * armor item's material with == NEOTRON.
 */
public enum ModArmorMaterials implements ArmorMaterial {

    XENIUM("xenium", 39, new int[]{4, 7, 9, 4}, 18,
            SoundEvents.f_11679_, 3.5F, 0.15F,
            () -> Ingredient.m_43929_(ModItems.XENIUM_INGOT.get())),

    STELLARIUM("stellarium", 41, new int[]{5, 8, 10, 5}, 25,
            SoundEvents.f_11679_, 4.0F, 0.15F,
            () -> Ingredient.m_43929_(ModItems.STELLARIUM_INGOT.get())),

    ASTRION("astrion", 30, new int[]{4, 7, 9, 4}, 20,
            SoundEvents.f_11679_, 3.5F, 0.12F,
            () -> Ingredient.m_43929_(ModItems.ASTRION_INGOT.get())),

    NEOTRON("neotron", 45, new int[]{5, 9, 11, 5}, 24,
            SoundEvents.f_11679_, 4.5F, 0.18F,
            () -> Ingredient.m_43929_(ModItems.NEOTRON_INGOT.get())),

    VOIDIUM("voidium", 74, new int[]{6, 10, 12, 6}, 28,
            SoundEvents.f_11679_, 5.0F, 0.20F,
            () -> Ingredient.m_43929_(ModItems.VOIDIUM_INGOT.get()));

    /**
     * Shared by every constant. With NEOTRON's multiplier of 45, the four entries give 585, 675,
     * 720 and 495.
     */
    private static final int[] BASE_DURABILITY = new int[]{13, 15, 16, 11};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Kept without copying, so this is the array literal from the constant's declaration. It is
     * read with the same index as BASE_DURABILITY.
     */
    private final int[] protectionAmounts;
    private final int enchantmentValue;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * The lambdas in the constant declarations only call ModItems when this supplier is invoked,
     * not while the enum constants are being created.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts,
                      int enchantmentValue, SoundEvent equipSound, float toughness,
                      float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protectionAmounts = protectionAmounts;
        this.enchantmentValue = enchantmentValue;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int m_7366_(@Nonnull EquipmentSlot slot) {
        // An m_20749_ value outside 0 to 3 would throw ArrayIndexOutOfBoundsException, here and in
        // m_7365_.
        return BASE_DURABILITY[slot.m_20749_()] * durabilityMultiplier;
    }

    @Override
    public int m_7365_(@Nonnull EquipmentSlot slot) {
        return protectionAmounts[slot.m_20749_()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // Invokes the supplier on every call, so a new Ingredient is built each time rather than
        // cached.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        // Prefixed with the mod id, so the name falls in the obdato namespace.
        return "obdato:" + name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
