// Stand-in for Forge's class net.minecraftforge.common.ForgeTier
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/** A tier from plain values; the repair ingredient is asked for only when needed. */
public class ForgeTier implements Tier {
    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;

    public ForgeTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue,
            TagKey<Block> tag, Supplier<Ingredient> repairIngredient) {
        // The tag argument is dropped, so this stub has no getTag, unlike Forge's ForgeTier, which
        // keeps the tag and returns it.
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override public int getUses() { return uses; }

    @Override public float getSpeed() { return speed; }

    @Override public float getAttackDamageBonus() { return attackDamageBonus; }

    @Override public int getLevel() { return level; }

    @Override public int getEnchantmentValue() { return enchantmentValue; }

    @Override public Ingredient getRepairIngredient() { return repairIngredient.get(); }
}
