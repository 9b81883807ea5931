// Stand-in for the game's class net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Picks the nearest living entity of the class within follow range that passes the predicate. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Picks the nearest matching entity within follow range; mustSee and mustReach are ignored
     * here, where the game checks line of sight and path reach.
     */
    protected final Mob mob;
    protected final Class<T> targetType;
    private final int randomInterval;
    @Nullable private final Predicate<LivingEntity> selector;
    @Nullable private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    private double range() { return mob.m_21133_(Attributes.f_22277_); }

    @Override
    public boolean canUse() {
        if (randomInterval > 0 && mob.f_19796_.m_188503_(randomInterval) != 0) return false;
        double r = range();
        found = mob.f_19853_.m_6443_(targetType, mob.m_20191_().inflate(r, 4.0, r),
                        e -> e != mob && e.m_142066_() && mob.m_20270_(e) <= r && (selector == null || selector.test(e)))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity t = mob.m_5448_();
        return t != null && t.m_6084_() && t.m_142066_() && mob.m_20270_(t) <= range();
    }

    @Override public void start() { mob.setTarget(found); }
    @Override public void stop() { mob.setTarget(null); }
}
