// Stand-in for the game's class net.minecraft.commands.arguments.EntityAnchorArgument
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    /** Which point of the looking entity aims: its feet or its eyes. */
    public enum Anchor { FEET, EYES }
}
