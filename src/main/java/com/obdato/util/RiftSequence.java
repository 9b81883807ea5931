/*
 * Holds the mutable progress of a single rift attack: the attacking player, the ordered list of
 * targets, and counters that the calling code advances as the sequence proceeds.
 */
package com.obdato.util;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class RiftSequence {
    public final UUID playerUUID;
    public final List<LivingEntity> targets;
    /**
     * Index into targets; starts at the first target.
     */
    public int currentTargetIndex = 0;
    /**
     * Wall-clock milliseconds at construction, not game ticks.
     */
    public final long startTime;
    public int  ticksSinceLastJump = 0;
    public float accumulatedDamage  = 0;
    public int internalPhase = 0;
    public final boolean isFinalAnnihilation;

    public RiftSequence(UUID playerUUID, List<LivingEntity> targets, boolean isFinalAnnihilation) {
        this.playerUUID = playerUUID;
        this.targets = targets;
        this.startTime = System.currentTimeMillis();
        this.isFinalAnnihilation = isFinalAnnihilation;
    }
}
