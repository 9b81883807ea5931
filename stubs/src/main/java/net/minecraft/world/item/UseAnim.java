// Stand-in for the game's class net.minecraft.world.item.UseAnim
package net.minecraft.world.item;

public enum UseAnim {
    NONE, SPEAR
}
