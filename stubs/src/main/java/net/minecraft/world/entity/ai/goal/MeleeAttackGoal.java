// Stand-in for the game's class net.minecraft.world.entity.ai.goal.MeleeAttackGoal
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Hits the mob's target when it is in reach, then waits 20 ticks. */
public class MeleeAttackGoal extends Goal {
    /**
     * Hits the target in reach every 20 ticks but never walks toward it, where the game's goal
     * paths there at speedModifier.
     */
    protected final PathfinderMob mob;
    public final double speedModifier;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    @Override public boolean canUse() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }
    @Override public void start() { ticksUntilNextAttack = 0; }

    @Override
    public void tick() {
        LivingEntity target = mob.m_5448_();
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        double reach = mob.getBbWidth() * 2.0 * mob.getBbWidth() * 2.0 + target.getBbWidth();
        if (ticksUntilNextAttack <= 0 && mob.m_20280_(target) <= reach) {
            ticksUntilNextAttack = 20;
            mob.m_7327_(target);
        }
    }
}
