// Stand-in for the game's class net.minecraft.world.entity.ai.navigation.PathNavigation
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** No pathfinding in the stand-in: it only keeps the mob's navigation settings. */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    public boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public void m_7008_(boolean canFloat) { this.canFloat = canFloat; }
}
