// Stand-in for the game's class net.minecraft.world.entity.HumanoidArm
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
