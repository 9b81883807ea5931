// Stand-in for the game's class net.minecraft.world.InteractionResult
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
