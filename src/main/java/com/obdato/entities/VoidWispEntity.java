/*
 * A flying mob that hunts living entities which are neither players nor other wisps, and that
 * bursts into particles and disappears after 800 updates or when it dies. Goals choose the target
 * and drive the melee attack. Each server update also steers the wisp toward its target by adding
 * 0.15 of the target direction to its velocity, with speed capped at 0.8. A melee hit that lands
 * deals 50 bonus damage. The life counter is saved, so a reloaded wisp keeps its remaining time.
 */
package com.obdato.entities;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class VoidWispEntity extends PathfinderMob {

    private int lifeTicks = 0;
    private final int maxLifespan = 800;

    public VoidWispEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation flyingpathnavigation = new FlyingPathNavigation(this, level);
        flyingpathnavigation.m_26440_(false);
        flyingpathnavigation.m_7008_(true);
        flyingpathnavigation.m_26443_(false);
        return flyingpathnavigation;
    }

    /**
     * Starts from the base mob attribute set and overrides five attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 1.5D)
                .m_22268_(Attributes.f_22280_, 2.0D)
                .m_22268_(Attributes.f_22281_, 50.0D)
                .m_22268_(Attributes.f_22277_, 128.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Lower numbers take priority, so the float goal comes before the melee attack, which
        // chases at speed factor 1.5.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.5D, false));
        // The target filter rejects other wisps, players and entities that are not alive.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 0, false, false,
                (entity) -> !(entity instanceof VoidWispEntity) && entity.m_6084_() && !(entity instanceof Player)));
    }

    /**
     * Velocity is scaled by 0.8 in water, 0.5 in the second fluid branch, and in the open by 0.98
     * while a live target exists or 0.5 without one. For example, an idle wisp moving at 1.0 slows
     * to 0.125 after three updates.
     */
    @Override
    public void m_7023_(@Nonnull Vec3 pTravelVector) {
        if (this.m_6142_() || this.m_6109_()) {
            if (this.m_20069_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.8D));
            } else if (this.m_20077_()) {
                this.m_19920_(0.02F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5D));
            } else {
                this.m_19920_(this.m_6113_(), pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                // Friction when moving, high friction if no target
                if (this.m_5448_() != null && this.m_5448_().m_6084_()) {
                    this.m_20256_(this.m_20184_().m_82490_(0.98D));
                } else {
                    this.m_20256_(this.m_20184_().m_82490_(0.5D));
                }
            }
        }
        this.m_21043_(this, false);
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // Set again on every update, after the parent update has run.
        this.m_20242_(true);

        // Chase Logic
        if (!this.f_19853_.f_46443_ && this.m_5448_() != null && this.m_5448_().m_6084_()) {
            Vec3 targetPos = this.m_5448_().m_20182_().m_82520_(0, this.m_5448_().m_20206_() / 2.0, 0);
            Vec3 dir = targetPos.m_82546_(this.m_20182_()).m_82541_();

            // Gradual acceleration towards target
            Vec3 currentMotion = this.m_20184_();
            // From rest, and before any friction from the travel step, six updates reach 0.9,
            // which the cap cuts back to 0.8.
            this.m_20256_(currentMotion.m_82549_(dir.m_82490_(0.15)));

            // Speed cap
            if (this.m_20184_().m_82553_() > 0.8) {
                // Keeps the direction but rescales the length to exactly 0.8.
                this.m_20256_(this.m_20184_().m_82541_().m_82490_(0.8));
            }
        }

        lifeTicks++;

        // Void Particles
        if (this.f_19853_.f_46443_) {
            // Two particles per update on the client, each offset by up to 0.3 on each axis from a
            // point 0.5 above the wisp's position.
            for(int i = 0; i < 2; ++i) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5D) * 0.6D;
                double offsetY = (this.f_19796_.m_188500_() - 0.5D) * 0.6D;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5D) * 0.6D;

                this.f_19853_.m_7106_(ParticleTypes.f_123789_,
                        this.m_20185_() + offsetX, this.m_20186_() + 0.5D + offsetY, this.m_20189_() + offsetZ,
                        0.0D, 0.0D, 0.0D);
            }
            // About one update in ten adds a second particle type.
            if (this.f_19796_.m_188501_() < 0.1f) {
                this.f_19853_.m_7106_(ParticleTypes.f_123771_,
                        this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
                        0.0D, 0.0D, 0.0D);
            }
        }

        // Uses >= so the wisp is removed on the update where the counter reaches 800.
        if (lifeTicks >= maxLifespan) {
            explodeAndDespawn();
        }
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, @Nonnull DamageSource pSource) {
        return false;
    }

    @Override
    protected void m_7840_(double pY, boolean pOnGround, @Nonnull BlockState pState, @Nonnull BlockPos pPos) {
    }

    @Override
    public boolean m_7327_(@Nonnull Entity target) {
        boolean hurt = super.m_7327_(target);
        // A flat 50 bonus damage from a separate source is dealt on the server only when the
        // normal attack landed. The hit's invulnerability time is cleared so the bonus counts.
        if (hurt && !this.f_19853_.f_46443_ && target instanceof LivingEntity livingTarget) {
            // The bonus must be applied after the normal hit and its timer reset, otherwise the
            // fresh invulnerability would cancel it.
            livingTarget.f_19802_ = 0;
            livingTarget.m_6469_(DamageSource.f_19319_, 50.0f);

            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            serverLevel.m_8767_(ParticleTypes.f_123771_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0F, target.m_20189_(), 15, 0.3, 0.3, 0.3, 0.1);
        }
        return hurt;
    }

    /**
     * Particles are sent only from the server, but the wisp is removed on whichever side calls
     * this.
     */
    private void explodeAndDespawn() {
        if (!this.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            Vec3 pos = this.m_20182_();
            serverLevel.m_8767_(ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 10, 0.2, 0.2, 0.2, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123789_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 30, 0.4, 0.4, 0.4, 0.2);
        }
        this.m_146870_();
    }

    @Override
    public void m_6667_(@Nonnull DamageSource source) {
        // Dying also triggers the particle burst, so the effect plays whether the wisp expires or
        // is killed. The death is handled first, while the wisp is not yet removed.
        super.m_6667_(source);
        if (!this.f_19853_.f_46443_) {
            explodeAndDespawn();
        }
    }

    @Override
    public void m_7380_(@Nonnull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("LifeTicks", this.lifeTicks);
    }

    @Override
    public void m_7378_(@Nonnull CompoundTag compound) {
        super.m_7378_(compound);
        this.lifeTicks = compound.m_128451_("LifeTicks");
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6573_(@Nonnull Player player) {
        return false;
    }
}
