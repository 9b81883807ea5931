// Stand-in for the game's class net.minecraft.world.entity.projectile.ProjectileUtil
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** The first block or entity (passing the filter) along this tick's motion; a miss otherwise. */
    public static HitResult m_37294_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_(), to = from.m_82549_(projectile.m_20184_());
        BlockHitResult block = projectile.f_19853_.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        Entity best = null;
        Vec3 bestAt = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : projectile.f_19853_.m_6443_(Entity.class, projectile.m_20191_().expandTowards(projectile.m_20184_()).m_82400_(1.0),
                e -> e != projectile && filter.test(e))) {
            Optional<Vec3> at = e.m_20191_().m_82400_(0.3).clip(from, to);
            if (at.isPresent() && from.distanceTo(at.get()) < bestDist) {
                best = e;
                bestAt = at.get();
                bestDist = from.distanceTo(bestAt);
            }
        }
        return best != null ? new EntityHitResult(best, bestAt) : block;
    }
}
