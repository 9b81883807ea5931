// Stand-in for the game's class net.minecraft.world.item.Rarity
package net.minecraft.world.item;

public enum Rarity {
    COMMON, EPIC
}
