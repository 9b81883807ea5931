/*
 * Picks a teleport destination between two points without landing inside blocks. A collider ray
 * trace shortens the path at the first block hit; the resulting point is then checked, and if it
 * fails, rings of nearby columns at the same height are tried.
 */
package com.obdato.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TeleportUtil {
    public static boolean isSafeDestination(Level level, Vec3 pos) {
        // Coordinates are floored so that negative values map to the correct block, for example
        // -0.5 becomes block -1.
        BlockPos blockPos = new BlockPos((int) Math.floor(pos.f_82479_), (int) Math.floor(pos.f_82480_), (int) Math.floor(pos.f_82481_));
        BlockPos above = blockPos.m_7494_();
        // Both the block at the position and the block above it must pass the check, giving room
        // for feet and head.
        return level.m_8055_(blockPos).m_60795_() && level.m_8055_(above).m_60795_();
    }

    public static Vec3 findSafeTeleportPosition(Level level, Vec3 start, Vec3 end) {
        // Fast trace to avoid tp inside walls
        ClipContext context = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null);
        BlockHitResult hitResult = level.m_45547_(context);

        Vec3 candidatePos;
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {

            Vec3 hitPos = hitResult.m_82450_();
            // Unit vector pointing from end back toward start; the hit point is moved half a block
            // along it, out of the struck block's face.
            Vec3 direction = start.m_82546_(end).m_82541_();
            candidatePos = hitPos.m_82549_(direction.m_82490_(0.5));
        } else {
            candidatePos = end;
        }


        if (isSafeDestination(level, candidatePos)) return candidatePos;
        // Searches square rings of radius 1 to 3 around the candidate, at the same Y, testing 8,
        // 16 and then 24 positions, 48 in all; the first safe one found is returned.
        for (int radius = 1; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Skips inner cells, which earlier rings have already tested.
                    if (Math.abs(dx) == radius || Math.abs(dz) == radius) {
                        Vec3 nearbyPos = new Vec3(candidatePos.f_82479_ + dx, candidatePos.f_82480_, candidatePos.f_82481_ + dz);
                        if (isSafeDestination(level, nearbyPos)) return nearbyPos;
                    }
                }
            }
        }

        // Returns null when nothing within 3 blocks passes the check, so callers must handle null.
        return null;
    }
    
    // Alias for findSafeTeleportPosition
    public static Vec3 getSafeTeleportPosition(Level level, Vec3 currentPos, Vec3 desiredPos) {
        return findSafeTeleportPosition(level, currentPos, desiredPos);
    }
}
