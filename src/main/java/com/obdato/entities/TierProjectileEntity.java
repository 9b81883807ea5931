/*
 * A projectile whose flight and impact behaviour depend on the item it carries. The shooter
 * constructor sets pierce and bounce counts for each ammo item. Each update traces and applies
 * hits, then adds drag, downward pull, a first-update speed boost and trail particles. The impact
 * handler sends block and entity hits to their own methods, which deal damage, spend pierces,
 * redirect bounces, stick the projectile or remove it. A list of struck entity ids is shared by
 * the hit filter, the update loop, the bounce search and saved data, so the filter skips entities
 * already struck.
 */
package com.obdato.entities;

import com.obdato.ObdaTo;
import com.obdato.init.ModEntities;
import com.obdato.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

public class TierProjectileEntity extends ThrowableItemProjectile {

    /**
     * Overwritten by the shooter constructor and by loaded data, so 5.0 lasts only for an instance
     * built through the type constructor and never loaded.
     */
    private float damage = 5.0f;
    private boolean stuck = false;
    /**
     * Counts only updates spent stuck. It is not written to saved data, so a reloaded stuck
     * projectile starts counting from zero again.
     */
    private int lifeTime = 0;
    /**
     * Stays null after the type constructor until getAmmoType or loading reads it from the carried
     * stack.
     */
    private Item ammoType;
    private int piercingLeft = 0;
    private int bouncesLeft = 0;
    /**
     * Counts down on each update, and clients take its value from DATA_SHAKE in m_7350_.
     */
    public int shakeTime = 0;

    /**
     * Synced so clients learn the stuck state; m_7350_ copies it into the stuck field.
     */
    private static final EntityDataAccessor<Boolean> DATA_STUCK =
            SynchedEntityData.m_135353_(TierProjectileEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> DATA_SHAKE =
            SynchedEntityData.m_135353_(TierProjectileEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Entities already struck: read by the hit filter and the bounce search, filled by entity hits
     * and the update loop, and kept in saved data.
     */
    private final List<Integer> hitEntityIds = new ArrayList<>();

    public TierProjectileEntity(EntityType<? extends TierProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Only crystal arrows and rail spikes get counts here; every other item keeps 0 pierces and 0
     * bounces, so a living-entity hit removes it.
     */
    public TierProjectileEntity(Level level, LivingEntity shooter, Item projectileItem, float damage) {
        super(ModEntities.TIER_PROJECTILE.get(), shooter, level);
        this.m_37446_(new ItemStack(projectileItem));
        this.damage = damage;
        this.ammoType = projectileItem;

        if (projectileItem == ModItems.STELLARIUM_CRYSTAL_ARROW.get()) {
            this.piercingLeft = 0;
            this.bouncesLeft = 2;
        } else if (projectileItem == ModItems.NEOTRON_RAIL_SPIKE.get()) {
            this.piercingLeft = 4;
            this.bouncesLeft = 0;
        }
    }

    @Override
    protected Item m_7881_() {
        return ModItems.XENIUM_ENERGY_CELL.get();
    }

    /**
     * Both synced values get their defaults here, before any code reads or sets them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_STUCK, false);
        this.f_19804_.m_135372_(DATA_SHAKE, 0);
    }

    /**
     * For example, an instance built by the type constructor has no cached item, so the first call
     * reads it from the carried stack. Energy cells are the fallback only if that read also gives
     * null.
     */
    public Item getAmmoType() {
        if (this.ammoType == null) {
            this.ammoType = this.m_7846_().m_41720_();
        }
        return this.ammoType != null ? this.ammoType : ModItems.XENIUM_ENERGY_CELL.get();
    }

    /**
     * Shake and lifeTime are not saved; only damage, the stuck flag, the remaining counts and the
     * struck ids are.
     */
    @Override
    public void m_7380_(@Nonnull CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128350_("projectileDamage", this.damage);
        compound.m_128379_("isStuck", this.stuck);
        compound.m_128405_("piercingLeft", this.piercingLeft);
        compound.m_128405_("bouncesLeft", this.bouncesLeft);
        compound.m_128408_("hitEntityIds", hitEntityIds);
    }

    /**
     * The stuck flag is pushed into synced data so clients match it. The ammo item is rebuilt from
     * the carried stack because it is not saved.
     */
    @Override
    public void m_7378_(@Nonnull CompoundTag compound) {
        super.m_7378_(compound);
        this.damage = compound.m_128457_("projectileDamage");
        this.stuck = compound.m_128471_("isStuck");
        this.piercingLeft = compound.m_128451_("piercingLeft");
        this.bouncesLeft = compound.m_128451_("bouncesLeft");
        this.f_19804_.m_135381_(DATA_STUCK, this.stuck);
        this.ammoType = this.m_7846_().m_41720_();

        // The loaded ids are appended to whatever the list already holds.
        if (compound.m_128441_("hitEntityIds")) {
            for (int id : compound.m_128465_("hitEntityIds")) {
                hitEntityIds.add(id);
            }
        }
    }

    /**
     * Keeps the plain fields in step with synced data when the server changes it.
     */
    @Override
    public void m_7350_(@Nonnull EntityDataAccessor<?> key) {
        super.m_7350_(key);
        if (DATA_STUCK.equals(key)) {
            this.stuck = this.f_19804_.m_135370_(DATA_STUCK);
        }
        if (DATA_SHAKE.equals(key)) {
            this.shakeTime = this.f_19804_.m_135370_(DATA_SHAKE);
        }
    }

    /**
     * The hit trace uses this filter, so a struck entity can never be the result of a later trace.
     */
    @Override
    protected boolean m_5603_(Entity entity) {
        if (hitEntityIds.contains(entity.m_19879_())) {
            return false;
        }
        return super.m_5603_(entity);
    }

    @Override
    public void m_8119_() {
        // A stuck projectile is held motionless. The server removes it once it has been stuck for
        // more than 8400 updates. Its shake runs down as in flight.
        if (this.stuck) {
            this.m_20334_(0, 0, 0);
            if (shakeTime > 0) shakeTime--;
            lifeTime++;
            // The counter must pass 8400, so removal comes on the 8401st stuck update.
            if (!this.f_19853_.f_46443_ && lifeTime > 8400) {
                this.m_146870_();
            }
            return;
        }

        // Saves the current angles before the end of this update changes them.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();

        // Hits are traced and applied on the server only; clients see the results through synced
        // data and removal.
        if (!this.f_19853_.f_46443_) {
            HitResult hitresult = ProjectileUtil.m_37294_(this, this::m_5603_);
            // Re-traces after each hit so a piercing or bouncing projectile can hit several
            // entities in one update. Every entity found is recorded as hit, even one that is not
            // living or whose impact was cancelled, so each pass finds a new entity or misses. The
            // loop stops once the projectile is removed, stuck, or out of both pierces and bounces.
            while (hitresult.m_6662_() != HitResult.Type.MISS) {
                // The impact is applied only if the Forge impact event is not cancelled.
                if (!ForgeEventFactory.onProjectileImpact(this, hitresult)) this.m_6532_(hitresult);
                if (hitresult instanceof EntityHitResult entityHit && !hitEntityIds.contains(entityHit.m_82443_().m_19879_())) {
                    hitEntityIds.add(entityHit.m_82443_().m_19879_());
                }
                if (this.m_213877_() || stuck || (piercingLeft <= 0 && bouncesLeft <= 0)) break;
                hitresult = ProjectileUtil.m_37294_(this, this::m_5603_);
            }
        }

        // Skips flight movement if a hit this update removed or stuck the projectile.
        if (!this.m_213877_() && !stuck) {
            super.m_8119_();

            if (shakeTime > 0) {
                shakeTime--;
            }

            Vec3 deltaMovement = this.m_20184_();
            // Drag is 0.99 in air and 0.8 in water, followed by 0.05 downward pull unless gravity
            // is off. Energy cells and rail spikes are then scaled by 1.1 and 1.3 on their first
            // update only. For example, a spike launched at 1.0 in air becomes 0.99 * 1.3 = 1.287,
            // then slows by the drag alone.
            double drag = this.m_20069_() ? 0.8D : 0.99D;
            deltaMovement = deltaMovement.m_82490_(drag);

            if (!this.m_20068_()) {
                deltaMovement = deltaMovement.m_82520_(0, -0.05D, 0);
            }

            // Each item also has its own trail particle, spawned only on the client.
            Item currentAmmo = getAmmoType();
            if (currentAmmo == ModItems.XENIUM_ENERGY_CELL.get()) {
                if (this.f_19797_ == 1) deltaMovement = deltaMovement.m_82490_(1.1);
                if (this.f_19853_.f_46443_) {
                    this.f_19853_.m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                }
            } else if (currentAmmo == ModItems.NEOTRON_RAIL_SPIKE.get()) {
                if (this.f_19797_ == 1) deltaMovement = deltaMovement.m_82490_(1.3);
                if (this.f_19853_.f_46443_) {
                    this.f_19853_.m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                }
            } else if (currentAmmo == ModItems.STELLARIUM_CRYSTAL_ARROW.get()) {
                if (this.f_19853_.f_46443_) {
                    this.f_19853_.m_7106_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
                }
            }

            this.m_20256_(deltaMovement);

            Vec3 motion = this.m_20184_();
            // Speeds with a squared length of 0.001 or less keep the old angles, because nearly
            // zero motion would give an unsteady direction.
            if (motion.m_82556_() > 0.001) {
                // The angles come from the motion components and are converted from radians to
                // degrees by multiplying by 180/π.
                float targetYRot = (float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180D / Math.PI));
                float targetXRot = (float)(Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * (180D / Math.PI));
                this.m_146922_(targetYRot);
                this.m_146926_(targetXRot);
            }
        }
    }

    /**
     * Only living targets are damaged; any other entity leaves the projectile alive. A crystal
     * arrow bounces twice and is removed on its third hit. A rail spike survives four hits and is
     * removed on its fifth.
     */
    @Override
    protected void m_5790_(@Nonnull EntityHitResult result) {
    	 if (this.stuck) return;

        if (result.m_82443_() instanceof LivingEntity target) {
            Item currentAmmo = getAmmoType();
            DamageSource source = DamageSource.m_19361_(this, this.m_37282_());

            if (currentAmmo == ModItems.NEOTRON_RAIL_SPIKE.get()) {
            	// For rail spikes, m_19380_ is called on the damage source before it is used.
            	source.m_19380_();
            }

            if (!this.f_19853_.f_46443_) {
                ObdaTo.LOGGER.info("Projectile hit {} for {} damage", target.m_7755_().getString(), this.damage);
            }

            target.m_6469_(source, this.damage);
            hitEntityIds.add(target.m_19879_());

            // A pierce is spent before any bounce, and the projectile keeps flying on its current
            // course.
            if (piercingLeft > 0) {
                piercingLeft--;
                return;
            }

            // The bounce is spent even when no target is found, and the projectile is then
            // removed.
            if (currentAmmo == ModItems.STELLARIUM_CRYSTAL_ARROW.get() && bouncesLeft > 0) {
                bouncesLeft--;
                LivingEntity nextTarget = findNextBounceTarget(target);
                if (nextTarget != null) {
                    this.stuck = false;
                    this.f_19804_.m_135381_(DATA_STUCK, false);
                    // Aims at the middle of the next target's height and sets a fixed speed of 1.8
                    // toward it.
                    Vec3 targetPos = nextTarget.m_20182_().m_82520_(0, nextTarget.m_20206_() * 0.5, 0);
                    Vec3 direction = targetPos.m_82546_(this.m_20182_()).m_82541_();
                    this.m_20256_(direction.m_82490_(1.8));
                    if (this.f_19853_ instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 15, 0.2, 0.2, 0.2, 0.1);
                    }
                    return;
                }
            }

            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(@Nonnull BlockHitResult result) {

    }

    /**
     * An entity hit that leaves the projectile alive returns early, so area effects fire only when
     * a hit ends it. Blocks always reach the area effects and then the block handling.
     */
    @Override
    protected void m_6532_(@Nonnull HitResult result) {
    	if (this.stuck) return;

        ForgeEventFactory.onProjectileImpact(this, result);

        if (result.m_6662_() == HitResult.Type.BLOCK) {
            this.m_8060_((BlockHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
            if (!this.m_213877_()) return;
        }

        if (!this.f_19853_.f_46443_) {
            Item currentAmmo = getAmmoType();
            Vec3 hitPos = result.m_82450_();

            if (currentAmmo == ModItems.ASTRION_CHARGE_ORB.get()) {
            	// An explosion of power 3.5 at the hit point that breaks no blocks.
            	this.f_19853_.m_46511_(this, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, 3.5f, Explosion.BlockInteraction.NONE);
            }

            if (currentAmmo == ModItems.VOIDIUM_SINGULARITY_CORE.get()) {
            	// The box reaches 7 blocks along each axis, so entities in its corners can be
            	// farther than 7 away.
            	AABB area = new AABB(hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_).m_82400_(7.0);
                List<LivingEntity> entities = this.f_19853_.m_6443_(LivingEntity.class, area, e -> e != this.m_37282_());

                for (LivingEntity entity : entities) {
                    // For example, an entity at hit point plus (3, 0, 4) gets direction (-0.6, 0,
                    // -0.8), and (-1.2, 0, -1.6) is added to its velocity.
                    Vec3 direction = hitPos.m_82546_(entity.m_20182_()).m_82541_();
                    entity.m_20256_(entity.m_20184_().m_82549_(direction.m_82490_(2.0)));
                    entity.m_6469_(DamageSource.f_19319_, 5.0f);
                }

                if (this.f_19853_ instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123789_, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_, 60, 0.5, 0.5, 0.5, 0.2);
                }
            }
        }

        if (result.m_6662_() == HitResult.Type.BLOCK) {
            Item currentAmmo = getAmmoType();
            if (currentAmmo == ModItems.STELLARIUM_CRYSTAL_ARROW.get()) {
                // Runs on both sides, so the client sets the stuck position and state right away.
                this.makeStuck(result.m_82450_());
            } else {
                if (!this.f_19853_.f_46443_) {
                	// Every other ammo type is removed on block impact.
                    this.m_146870_();
                }
            }
        } else if (!this.f_19853_.f_46443_ && !stuck) {

            this.m_146870_();
        }
    }

    private void makeStuck(Vec3 hitPos) {
    	if (this.stuck) return;
        Vec3 moveDir = this.m_20184_().m_82541_();
        // Moves the projectile 0.25 past the hit point along its travel direction.
        this.m_6034_(hitPos.f_82479_ + moveDir.f_82479_ * 0.25, hitPos.f_82480_ + moveDir.f_82480_ * 0.25, hitPos.f_82481_ + moveDir.f_82481_ * 0.25);

        this.stuck = true;
        this.f_19804_.m_135381_(DATA_STUCK, true);
        this.shakeTime = 7;
        this.f_19804_.m_135381_(DATA_SHAKE, 7);
        this.m_20242_(true);
        this.m_20334_(0, 0, 0);
    }

    /**
     * Looks 12 blocks around the projectile's bounds. It excludes the owner, the current target,
     * entities that are not alive, any already struck, and any farther than 12, then returns the
     * nearest by squared distance, or null if none is left.
     */
    private LivingEntity findNextBounceTarget(LivingEntity currentTarget) {
    	AABB searchArea = this.m_20191_().m_82400_(12.0);
        List<LivingEntity> list = this.f_19853_.m_6443_(LivingEntity.class, searchArea,
                e -> e != this.m_37282_() && e != currentTarget && e.m_6084_() && !hitEntityIds.contains(e.m_19879_()) && this.m_20270_(e) <= 12.0
        );

        if (list.isEmpty()) return null;
        return list.stream().min((e1, e2) -> Double.compare(this.m_20280_(e1), this.m_20280_(e2))).orElse(null);
    }

    @Override
    public void m_6123_(@Nonnull Player player) {
        // Only a stuck projectile can be collected; it is removed when the player's inventory call
        // with the carried stack returns true.
        if (!this.f_19853_.f_46443_ && this.stuck && player.m_150109_().m_36054_(this.m_7846_())) {
            this.m_146870_();
        }
    }

    @Override
    protected float m_7139_() {
        return 0.0f;
    }

    @Override
    protected void m_37283_() {
        // While stuck, the parent behaviour of this call is skipped.
        if (!this.stuck) {
            super.m_37283_();
        }
    }

    @Override
    public Packet<?> m_5654_() {
        // Uses Forge's spawn packet so clients can create this entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
