// Stand-in for the game's class net.minecraft.world.entity.player.Abilities
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: free use of items. */
    public boolean f_35937_;
}
