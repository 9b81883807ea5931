// Stand-in for the game's class net.minecraft.world.item.Tiers
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * The vanilla tier the mod sorts its tiers after. Only its place in TierSortingRegistry is used;
 * the stand-in carries no vanilla numbers, so its getters give 0 and an empty ingredient.
 */
public enum Tiers implements Tier {
    NETHERITE;

    public int getUses() { return 0; }

    public float getSpeed() { return 0; }

    public float getAttackDamageBonus() { return 0; }

    public int getLevel() { return 0; }

    public int getEnchantmentValue() { return 0; }

    public Ingredient getRepairIngredient() { return Ingredient.m_43929_(); }
}
