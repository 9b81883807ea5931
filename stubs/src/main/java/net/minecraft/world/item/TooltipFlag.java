// Stand-in for the game's class net.minecraft.world.item.TooltipFlag
package net.minecraft.world.item;

public interface TooltipFlag {
    /** Plain: the flag of a normal (not advanced) tooltip. */
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
