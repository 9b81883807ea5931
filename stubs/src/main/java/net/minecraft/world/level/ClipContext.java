// Stand-in for the game's class net.minecraft.world.level.ClipContext
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    public enum Block { COLLIDER, OUTLINE, VISUAL }
    public enum Fluid { NONE, SOURCE_ONLY, ANY }

    public final Vec3 from, to;
    /**
     * This stub's Level ray walk ignores these fields, while the game uses them to pick the shapes
     * it tests.
     */
    public final Block block;
    public final Fluid fluid;
    @Nullable public final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }
}
