// Stand-in for the game's class net.minecraft.world.item.Tier
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

/** A tool material. The mod only builds tiers (ForgeTier), so the getters have plain names. */
public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    int getLevel();

    int getEnchantmentValue();

    Ingredient getRepairIngredient();
}
