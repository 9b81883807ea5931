// Stand-in for the game's class net.minecraft.world.level.Explosion
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Hurts and pushes living entities (not the source) within twice the radius; blocks are never changed here. */
public class Explosion {
    public enum BlockInteraction { NONE, BREAK, DESTROY }

    private final Level level;
    @Nullable private final Entity source;
    private final Vec3 center;
    private final float radius;
    public final BlockInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.interaction = interaction;
    }

    /** The living entity credited: the source itself, or a projectile's owner. */
    @Nullable
    public LivingEntity getSourceMob() {
        if (source instanceof LivingEntity l) return l;
        if (source instanceof Projectile p && p.m_37282_() instanceof LivingEntity l) return l;
        return null;
    }

    /** Damage (impact^2 + impact) / 2 x 7 x range + 1 and a push of impact, where impact = 1 - distance / range. */
    public void explode() {
        double range = radius * 2.0;
        DamageSource damage = DamageSource.explosion(source, getSourceMob());
        for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(range + 1), e -> e != source)) {
            double dist = e.m_20182_().distanceTo(center) / range;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            Vec3 dir = e.m_146892_().m_82546_(center).m_82541_();
            e.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * range + 1.0));
            e.m_20256_(e.m_20184_().m_82549_(dir.m_82490_(impact)));
        }
    }

}
