// Stand-in for the game's class net.minecraft.world.entity.Entity
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/** Position, rotation, motion, synched data and removal; ids come from one counter for both sides. */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    public Level f_19853_;
    public final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    /** Invulnerability time; the mod clears it, and the stand-in has no invulnerability frames. */
    public int f_19802_;
    public float f_19859_, f_19860_;
    public boolean f_19864_;
    public double xo, yo, zo;
    public float fallDistance;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, motion = Vec3.ZERO;
    private float yRot, xRot;
    private boolean removed, noGravity;
    protected boolean onGround;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected void m_8097_() { }
    public void m_7350_(EntityDataAccessor<?> key) { }
    public SynchedEntityData getEntityData() { return f_19804_; }

    public EntityType<?> getType() { return type; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Component m_7755_() { return Component.m_237113_(type.id()); }

    /** One update; the level counts f_19797_ and keeps the previous position and rotation. */
    public void m_8119_() { }

    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public void m_6123_(Player player) { }
    public boolean m_6084_() { return !removed; }
    public boolean isPickable() { return false; }
    public boolean m_6094_() { return false; }
    public void m_146870_() { removed = true; }
    public boolean m_213877_() { return removed; }

    // position, size, look

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }
    public float m_20206_() { return type.height(); }
    public float getBbWidth() { return type.width(); }
    public float m_20192_() { return type.height() * 0.85f; }
    public double m_20188_() { return position.f_82480_ + m_20192_(); }
    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); }
    public AABB m_20191_() {
        double w = getBbWidth() / 2.0;
        return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w, position.f_82479_ + w, position.f_82480_ + m_20206_(), position.f_82481_ + w);
    }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** Unit vector of the rotation: yaw 0 faces +z, yaw 90 faces -x, positive pitch looks down. */
    public static Vec3 lookOf(float xRot, float yRot) {
        double p = Math.toRadians(xRot), y = Math.toRadians(yRot);
        return new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
    public Vec3 m_20154_() { return lookOf(xRot, yRot); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : position;
        Vec3 d = target.m_82546_(from);
        xRot = (float) -Math.toDegrees(Math.atan2(d.f_82480_, d.m_165924_()));
        // Yaw is not wrapped, so it lies between -270 and 90; the game wraps yaw into -180 to 180.
        yRot = (float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90f;
    }

    public float m_20270_(Entity other) { return (float) position.distanceTo(other.position); }
    public double m_20280_(Entity other) { return position.m_82546_(other.position).m_82556_(); }

    // motion

    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 motion) { this.motion = motion; }
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isOnGround() { return onGround; }
    /**
     * Fixed false here; the game reports whether the entity is in water.
     */
    public boolean m_20069_() { return false; }
    /**
     * Fixed false here; the game reports whether the entity is in lava.
     */
    public boolean m_20077_() { return false; }
    public boolean m_6109_() { return !f_19853_.f_46443_; }

    /** Adds the input (rotated by yaw) times speed to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double l = input.m_82556_();
        if (l < 1.0E-7) return;
        Vec3 v = (l > 1 ? input.m_82541_() : input).m_82490_(speed);
        double s = Math.sin(Math.toRadians(yRot)), c = Math.cos(Math.toRadians(yRot));
        motion = motion.m_82520_(v.f_82479_ * c - v.f_82481_ * s, v.f_82480_, v.f_82481_ * c + v.f_82479_ * s);
    }

    /** Moves by the vector; an entity whose feet end inside a solid block stands on top of it. */
    public void m_6478_(MoverType type, Vec3 d) {
        Vec3 np = position.m_82549_(d);
        BlockPos feet = new BlockPos((int) Math.floor(np.f_82479_), (int) Math.floor(np.f_82480_), (int) Math.floor(np.f_82481_));
        // Only the block at the new feet is checked, and only when not moving up; the game
        // collides the whole bounding box with every block it meets.
        boolean landed = d.f_82480_ <= 0 && !f_19853_.m_8055_(feet).m_60795_();
        if (landed) {
            np = new Vec3(np.f_82479_, feet.m_123342_() + 1, np.f_82481_);
            motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        }
        position = np;
        onGround = landed;
        m_7840_(d.f_82480_, landed, f_19853_.m_8055_(feet), feet);
    }

    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            // Calls the fall hook directly; the game hands the fall to the landed-on block, which
            // then calls it, so blocks that soften falls have no effect here.
            if (fallDistance > 0) m_142535_(fallDistance, 1.0f, DamageSource.FALL);
            fallDistance = 0;
        } else if (y < 0) {
            fallDistance -= (float) y;
        }
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public Packet<?> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    // saving

    protected void m_7380_(CompoundTag tag) { }
    protected void m_7378_(CompoundTag tag) { }

    /**
     * Keys differ from the game's, which stores Pos, Motion and Rotation as lists and UUID as an
     * int array.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.put("id", type.id());
        tag.put("UUID", uuid.toString());
        tag.put("X", position.f_82479_); tag.put("Y", position.f_82480_); tag.put("Z", position.f_82481_);
        tag.put("MX", motion.f_82479_); tag.put("MY", motion.f_82480_); tag.put("MZ", motion.f_82481_);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("OnGround", onGround);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        // A tag without UUID throws here; the game keeps the current UUID.
        uuid = UUID.fromString(tag.getString("UUID"));
        position = new Vec3(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        motion = new Vec3(tag.getDouble("MX"), tag.getDouble("MY"), tag.getDouble("MZ"));
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        noGravity = tag.m_128471_("NoGravity");
        onGround = tag.m_128471_("OnGround");
        m_7378_(tag);
    }

    @Override public String toString() { return type.id() + "#" + id; }
}
