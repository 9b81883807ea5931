// Stand-in for the game's class net.minecraft.world.entity.ai.goal.FloatGoal
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Swims up in water; the flat world has none, so it never runs. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) { this.mob = mob; }

    @Override public boolean canUse() { return mob.m_20069_() || mob.m_20077_(); }
}
