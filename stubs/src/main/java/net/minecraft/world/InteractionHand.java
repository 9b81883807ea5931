// Stand-in for the game's class net.minecraft.world.InteractionHand
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
