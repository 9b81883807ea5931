// Stand-in for the game's class net.minecraft.world.entity.projectile.ThrowableProjectile
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Thrown from the shooter's eyes; each tick moves by its motion, then gravity (m_7139_). */
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 m = m_20184_();
        // No hit test or drag, unlike the game's throwable, which checks hits and slows motion
        // each tick.
        m_146884_(m_20182_().m_82549_(m));
        if (!m_20068_()) m_20256_(m.m_82520_(0, -m_7139_(), 0));
    }

    protected float m_7139_() { return 0.03f; }
}
