// Stand-in for the game's class net.minecraft.world.entity.MoverType
package net.minecraft.world.entity;

public enum MoverType { SELF, PLAYER }
