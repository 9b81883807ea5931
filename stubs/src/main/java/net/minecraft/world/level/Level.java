// Stand-in for the game's class net.minecraft.world.level.Level
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** A flat world (stone below y = 64, air above, plus set blocks) and its entities. */
public abstract class Level {
    public final boolean f_46443_;
    /** The level's random; tests may reseed it or put another in its place. */
    public RandomSource f_46441_ = new RandomSource();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /** Particles and sounds, one line each, oldest first (capped). */
    public final List<String> record = new ArrayList<>();

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    // blocks

    public BlockState m_8055_(BlockPos pos) {
        BlockState s = blocks.get(pos);
        // Unset positions are stone below y 64 and air above at any height, unlike the game's
        // generated world with build limits.
        return s != null ? s : (pos.m_123342_() < 64 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    /** Walks the ray block by block to the first non-air block; the face is the one the ray entered. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.from, d = ctx.to.m_82546_(from);
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int sx = (int) Math.signum(d.f_82479_), sy = (int) Math.signum(d.f_82480_), sz = (int) Math.signum(d.f_82481_);
        double dx = sx == 0 ? Double.MAX_VALUE : 1 / Math.abs(d.f_82479_), dy = sy == 0 ? Double.MAX_VALUE : 1 / Math.abs(d.f_82480_),
                dz = sz == 0 ? Double.MAX_VALUE : 1 / Math.abs(d.f_82481_);
        double tx = sx == 0 ? Double.MAX_VALUE : dx * (sx > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : dy * (sy > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : dz * (sz > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        double t = 0;
        Direction face = sy > 0 ? Direction.DOWN : Direction.UP;
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            // Every non-air block counts as a full cube, unlike the game, which tests the block's
            // shape and fluids.
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(from.m_82549_(d.m_82490_(t)), face, pos, false);
            if (tx <= ty && tx <= tz) { t = tx; tx += dx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; ty += dy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; tz += dz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        // A miss takes the face of the last block boundary crossed, while the game's clip takes
        // the direction nearest to from minus to.
        Vec3 to = ctx.to;
        return BlockHitResult.miss(to, face, new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_)));
    }

    // entities

    public boolean m_7967_(Entity entity) {
        // This always adds the entity and reports success, on either side, with no duplicate check
        // or join event, while the game's server level can refuse.
        entity.f_19853_ = this;
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() { return entities; }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.m_19879_() == id) return e;
        return null;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity e : entities) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    /** Entities of the class, not removed, whose box meets the area and that pass the predicate. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(area) && predicate.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** One tick of every entity: PlayerTickEvent START/END around a player's tick; removed ones leave. */
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.xo = e.m_20185_(); e.yo = e.m_20186_(); e.zo = e.m_20189_();
            e.f_19859_ = e.m_146908_();
            e.f_19860_ = e.m_146909_();
            e.f_19797_++;
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            e.m_8119_();
            if (e instanceof Player p) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        entities.removeIf(Entity::m_213877_);
    }

    /**
     * No ExplosionEvent is posted and blocks stay as they are whatever the interaction, unlike the
     * game.
     */
    public Explosion m_46511_(@Nullable Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction);
        log(String.format("explosion radius %.1f at (%.2f, %.2f, %.2f) blocks %s", radius, x, y, z, interaction), true);
        explosion.explode();
        return explosion;
    }

    // particles and sounds

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log(String.format("sound %s at (%.2f, %.2f, %.2f) volume %.1f pitch %.1f", sound, x, y, z, volume, pitch), true);
    }

    /**
     * This records particles on either side, while in the game only the client level shows them
     * and the server's call does nothing.
     */
    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        log(String.format("particle %s at (%.2f, %.2f, %.2f)", type, x, y, z), false);
    }

    protected void log(String line, boolean print) {
        String side = f_46443_ ? "[client] " : "";
        if (record.size() >= 2000) record.remove(0);
        record.add(side + line);
        if (print) System.out.println(side + line);
    }
}
