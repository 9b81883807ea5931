// Stand-in for the game's class net.minecraft.world.entity.projectile.Projectile
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** An entity with an owner, shot along a direction; hits are dispatched to entity or block. */
public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        cachedOwner = owner;
        ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_37282_() {
        // A removed owner stays cached; the game drops it and looks the UUID up only on a server.
        if (cachedOwner == null && ownerUUID != null) cachedOwner = f_19853_.getEntity(ownerUUID);
        return cachedOwner;
    }

    @Override
    public void m_8119_() {
        m_37283_();
        super.m_8119_();
    }

    /** Notes when the projectile has cleared its owner's box; until then it cannot hit the owner. */
    protected void m_37283_() {
        Entity owner = m_37282_();
        // The game also treats anything on the owner's root vehicle as the owner.
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0).intersects(m_20191_().expandTowards(m_20184_()));
    }

    protected boolean m_5603_(Entity entity) {
        return entity.m_6084_() && entity.isPickable() && entity != this && (leftOwner || entity != m_37282_());
    }

    /** Direction from the rotation, then m_6686_, plus the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        Vec3 d = lookOf(xRot, yRot);
        m_6686_(d.f_82479_, -Math.sin(Math.toRadians(xRot + zOffset)), d.f_82481_, velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sm.f_82479_, shooter.isOnGround() ? 0 : sm.f_82480_, sm.f_82481_));
    }

    /** Unit direction with a gaussian spread of 0.0075 x inaccuracy per axis, times velocity. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 d = new Vec3(x, y, z).m_82541_();
        d = d.m_82520_(f_19853_.f_46441_.nextGaussian() * 0.0075 * inaccuracy, f_19853_.f_46441_.nextGaussian() * 0.0075 * inaccuracy,
                f_19853_.f_46441_.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(d);
        m_146922_((float) Math.toDegrees(Math.atan2(d.f_82479_, d.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_())));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) m_5790_((EntityHitResult) result);
        else if (result.m_6662_() == HitResult.Type.BLOCK) m_8060_((BlockHitResult) result);
    }

    protected void m_5790_(EntityHitResult result) { }
    /**
     * Empty; the game's base method lets the struck block react to the hit.
     */
    protected void m_8060_(BlockHitResult result) { }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Written as a string; the game writes the owner as a UUID int array.
        if (ownerUUID != null) tag.put("Owner", ownerUUID.toString());
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) { ownerUUID = UUID.fromString(tag.getString("Owner")); cachedOwner = null; }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
