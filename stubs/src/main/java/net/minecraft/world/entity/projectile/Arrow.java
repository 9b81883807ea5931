// Stand-in for the game's class net.minecraft.world.entity.projectile.Arrow
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A plain arrow: flies with gravity, hurts the first entity it hits for its damage, stops at blocks. */
public class Arrow extends Projectile {
    public float damage = 2.0f;
    public boolean inGround;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inGround) return;
        if (!f_19853_.f_46443_) {
            HitResult hit = ProjectileUtil.m_37294_(this, this::m_5603_);
            if (hit.m_6662_() != HitResult.Type.MISS) {
                m_6532_(hit);
                if (hit.m_6662_() == HitResult.Type.BLOCK) { m_146884_(hit.m_82450_()); m_20334_(0, 0, 0); inGround = true; }
                return;
            }
        }
        Vec3 m = m_20184_();
        m_146884_(m_20182_().m_82549_(m));
        m_20256_(m.m_82490_(0.99).m_82520_(0, -0.05, 0));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Flat damage; the game's arrow hurts by its speed times base damage, rounded up, plus a
        // bonus for critical shots.
        result.m_82443_().m_6469_(DamageSource.m_19361_(this, m_37282_()), damage);
        m_146870_();
    }
}
