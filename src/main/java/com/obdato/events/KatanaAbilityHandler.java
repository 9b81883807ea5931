/*
 * Runs the Voidium Rift Katana's server-side abilities: a Rift Chain strike sequence, Void Wisp
 * summons on hit combos, and a counterstep when the wielder is hurt. activateRiftChain checks the
 * held katana, its cooldown in the stack's NBT and a five-hit combo from MeleeComboTracker, then
 * stores a RiftSequence in ACTIVE_SEQUENCES. onPlayerTick advances that sequence each server tick
 * until processRiftSequence deals the pooled damage and removes it. onKatanaHit counts consecutive
 * hits in the katana's NBT and calls trySpawnVoidWisp, while onPlayerHurt answers a hit from a
 * living attacker. Cooldowns are wall-clock milliseconds from System.currentTimeMillis, sent to
 * the client as tick counts by S2CSyncCooldownPacket.
 */
package com.obdato.events;

import com.obdato.entities.VoidWispEntity;
import com.obdato.init.ModEntityTypes;
import com.obdato.init.ModItems;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.S2CCinematicPacket;
import com.obdato.network.S2CSyncCooldownPacket;
import com.obdato.util.RiftSequence;
import com.obdato.util.TeleportUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "obdato", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KatanaAbilityHandler {

    /**
     * Cooldowns and the combo window are in milliseconds, compared against
     * System.currentTimeMillis: 180 s, 120 s and 60 s, with a gap of more than 3 s breaking the
     * wisp combo. The cooldown packets send 3600, 2400 and 1200, which are the same spans at 20
     * ticks per second.
     */
    private static final long RIFT_CHAIN_CD = 180000;
    private static final long VOID_WISP_CD = 120000;
    private static final long COUNTERSTEP_CD = 60000;
    private static final long HIT_RESET_TIME = 3000;
    /**
     * Bounds of the random hit count a wisp summon needs; both ends are inclusive, so the
     * threshold is 2 or 3.
     */
    private static final int MIN_HITS_FOR_WISP = 2;
    private static final int MAX_HITS_FOR_WISP = 3;

    /**
     * Holds at most one running sequence per player UUID: activateRiftChain's put replaces any
     * sequence already there, and entries are removed when a sequence finishes or its target is
     * lost.
     */
    private static final Map<UUID, RiftSequence> ACTIVE_SEQUENCES = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase counts, so a sequence advances once per tick, and only when f_46443_
        // is false; processRiftSequence casts the level to ServerLevel and relies on this gate.
        if (event.phase == TickEvent.Phase.END && !event.player.f_19853_.f_46443_) {
            UUID uuid = event.player.m_20148_();
            if (ACTIVE_SEQUENCES.containsKey(uuid)) {
                processRiftSequence(event.player, ACTIVE_SEQUENCES.get(uuid));
            }
        }
    }

    /**
     * Steps a sequence by one tick. A branch acts only when ticksSinceLastJump reaches its
     * interval, then resets the counter. A normal chain strikes every 4 ticks, while the
     * final-annihilation path waits 6 ticks to dash and 12 more to finish.
     */
    private static void processRiftSequence(Player player, RiftSequence seq) {
        seq.ticksSinceLastJump++;

        int jumpInterval;
        if (seq.isFinalAnnihilation) {
            // Delay for dash, then longer delay between whirl-winds
            jumpInterval = (seq.internalPhase == 0) ? 6 : 12;
        } else {
            jumpInterval = 4; // 0.2s delay between target jumps
        }

        if (seq.ticksSinceLastJump >= jumpInterval) {
            seq.ticksSinceLastJump = 0;

            if (seq.isFinalAnnihilation) {
                if (seq.internalPhase == 0) {
                    // Execute dash to target
                    if (seq.targets.isEmpty()) { ACTIVE_SEQUENCES.remove(player.m_20148_()); return; }
                    // This branch reads only index 0 of the target list.
                    LivingEntity target = seq.targets.get(0);
                    // A target that fails m_6084_ or sits in another level ends the sequence with
                    // no damage dealt at all.
                    if (target.m_6084_() && target.f_19853_ == player.f_19853_) {
                        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 10, false, false, false)); // Pin the target in place

                        float katanaDamage = (float) player.m_21133_(Attributes.f_22281_);
                        // Unit vector from the player to the target. The landing point is 4 blocks
                        // beyond the target along it, so the player ends up on the far side and is
                        // then turned back to face it.
                        Vec3 dashDir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();

                        // Safe teleport to a point past the target
                        Vec3 safePos = TeleportUtil.getSafeTeleportPosition((ServerLevel) player.f_19853_, player.m_20182_(), target.m_20182_().m_82549_(dashDir.m_82490_(4.0)));
                        // If getSafeTeleportPosition returns null, the player stays put, but the
                        // facing, trail and damage setup still go ahead.
                        if (safePos != null) player.m_6021_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);

                        player.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());

                        ServerLevel level = (ServerLevel) player.f_19853_;
                        // Twelve points at 0.5-block spacing, from 1.5 blocks before the target to
                        // 4 blocks past it, trace the dash line. The even values of i (-2, 0, 2,
                        // 4, 6, 8) add the six bursts.
                        for(int i = -3; i <= 8; i++) {
                            Vec3 trailPos = target.m_20182_().m_82549_(dashDir.m_82490_(i * 0.5));
                            // Base trail
                            level.m_8767_(ParticleTypes.f_123766_, trailPos.f_82479_, trailPos.f_82480_ + 1.0, trailPos.f_82481_, 2, 0.1, 0.1, 0.1, 0);
                            // Extra burst on every other step
                            if (i % 2 == 0) level.m_8767_(ParticleTypes.f_123789_, trailPos.f_82479_, trailPos.f_82480_ + 1.0, trailPos.f_82481_, 5, 0.1, 0.1, 0.1, 0.1);
                        }
                        
                        // Dash slash sounds
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 0.5F);
                        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.5F, 0.2F);

                        // Assigned rather than added, so this sets the whole pool the finish
                        // applies. With an attack damage attribute of 8, the whirlwind deals 48 to
                        // the one target.
                        seq.accumulatedDamage = (katanaDamage * 6.0F); // 6x multiplier on the whirlwind
                        // The next pass, 12 ticks later, takes the finishing branch below.
                        seq.internalPhase = 1;
                    } else {
                        ACTIVE_SEQUENCES.remove(player.m_20148_());
                    }
                } else {
                    applySequenceDamage(player, seq); // This applies accumulatedDamage to all targets
                    // Removed right after the damage so the next tick cannot finish again; the
                    // level and first target are still read from the local seq.
                    ACTIVE_SEQUENCES.remove(player.m_20148_());
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    LivingEntity target = seq.targets.isEmpty() ? null : seq.targets.get(0);

                    if (target != null) {
                        // Spin animation sound
                        level.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.2F);
                    }
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11860_, SoundSource.PLAYERS, 1.0F, 2.0F);
                }
            } else {
                // Normal Strike Phase
                if (seq.currentTargetIndex < seq.targets.size()) {
                    // Takes one target per interval, in list order. With n targets there are n
                    // strikes at ticks 4, 8, ..., 4n, and the pooled damage lands on the following
                    // interval at tick 4(n+1).
                    LivingEntity target = seq.targets.get(seq.currentTargetIndex);
                    if (target.m_6084_() && target.f_19853_ == player.f_19853_) {
                        float katanaDamage = (float) player.m_21133_(Attributes.f_22281_);

                        // The point is 1.5 blocks back along the reverse of the target's m_20154_
                        // vector, so the player lands on the side opposite where that vector
                        // points.
                        Vec3 behindTarget = target.m_20182_().m_82546_(target.m_20154_().m_82490_(1.5));
                        Vec3 safePos = TeleportUtil.getSafeTeleportPosition((ServerLevel) player.f_19853_, player.m_20182_(), behindTarget);
                        if (safePos != null) player.m_6021_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);

                        float baseDamage = katanaDamage * 1.5F;
                        float critMultiplier = player.f_19853_.f_46441_.m_188501_() < 0.4F ? 2.5F : 1.0F; // 40% Crit chance!

                        // Only the last strike counts fully; earlier ones add 35%. With attack
                        // damage 8, three targets and no crits: base is 12, and the strikes add
                        // 4.2 + 4.2 + 12 = 20.4 to the pool.
                        float strikeDamage = (seq.currentTargetIndex == seq.targets.size() - 1) ? baseDamage : (baseDamage * 0.35F);
                        strikeDamage *= critMultiplier;
                        // Strikes only add to the pool and deal no damage yet; applySequenceDamage
                        // deals it once the list is exhausted.
                        seq.accumulatedDamage += strikeDamage;

                        ServerLevel level = (ServerLevel) player.f_19853_;
                        if (critMultiplier > 1.0F) {
                            level.m_8767_(ParticleTypes.f_123808_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 15, 0.2, 0.2, 0.2, 0.15);
                        }
                        level.m_8767_(ParticleTypes.f_123766_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 3, 0.5, 0.5, 0.5, 0.1);
                    }
                    // Advances even when the target was dead or in another level, so a lost target
                    // simply adds nothing to the pool.
                    seq.currentTargetIndex++;
                } else {
                    applySequenceDamage(player, seq);
                    ACTIVE_SEQUENCES.remove(player.m_20148_());
                }
            }
        }
    }

    /**
     * Splits the pool evenly by the full list size, dead targets included, and deals shares only
     * to targets passing m_6084_. The 20.4 pool over three targets gives 6.8 each.
     */
    private static void applySequenceDamage(Player player, RiftSequence seq) {
        for (LivingEntity target : seq.targets) {
            if (target.m_6084_()) {
                target.m_6469_(DamageSource.m_19344_(player), seq.accumulatedDamage / seq.targets.size());
                ServerLevel level = (ServerLevel) player.f_19853_;
                level.m_8767_(ParticleTypes.f_123789_, target.m_20185_(), target.m_20186_() + 1.0, target.m_20189_(), 20, 0.3, 0.5, 0.3, 0.2);
            }
        }
        // Sent once per finished sequence, whether or not any target was still alive.
        player.m_5661_(Component.m_237113_("\u00a75\u26a1 Protocol Completed!"), true);
    }

    /**
     * Public entry point for a landed katana hit; it returns at once unless the main-hand stack is
     * the Voidium Rift Katana. Combo state lives in that stack's NBT, so it follows the item
     * rather than the player.
     */
    public static void onKatanaHit(Player player, LivingEntity target) {
        ItemStack katana = player.m_21205_();
        if (!katana.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) return;

        CompoundTag nbt = katana.m_41784_();
        long currentTime = System.currentTimeMillis();
        // Missing keys read as 0, so the first hit ever compares against time 0 and starts the
        // combo at 1.
        long lastHitTime = nbt.m_128454_("LastWispHitTime");
        int hits = nbt.m_128451_("ConsecutiveWispHits");

        // Reset combo if player stops hitting for 3 seconds
        if (currentTime - lastHitTime > HIT_RESET_TIME) hits = 1;
        else hits++;

        nbt.m_128405_("ConsecutiveWispHits", hits);
        nbt.m_128356_("LastWispHitTime", currentTime);

        // Check if threshold met to spawn Void Wisps (Randomly 2 to 3 hits)
        int requiredHits = MIN_HITS_FOR_WISP + player.f_19853_.f_46441_.m_188503_(MAX_HITS_FOR_WISP - MIN_HITS_FOR_WISP + 1);

        if (hits >= requiredHits) {
            long lastUse = nbt.m_128454_("VoidWispLastUse");
            // While the cooldown runs, the count keeps growing, so the first hit after it ends
            // meets the threshold and summons at once.
            if (currentTime - lastUse >= VOID_WISP_CD) {
                trySpawnVoidWisp(player, katana);
                nbt.m_128405_("ConsecutiveWispHits", 0); // Reset combo after successful cast
            }
        }
    }

    /**
     * Acts only when f_46443_ is false. In that case it spawns three wisps, stamps VoidWispLastUse
     * and sends the 2400-tick cooldown to this player. The ServerPlayer cast relies on that
     * server-side gate.
     */
    private static void trySpawnVoidWisp(Player player, ItemStack katana) {
        long currentTime = System.currentTimeMillis();

        if (!player.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) player.f_19853_;
            // Summon 3 Advanced Void Wisps
            for (int i = 0; i < 3; i++) {
                VoidWispEntity wisp = new VoidWispEntity(ModEntityTypes.VOID_WISP.get(), player.f_19853_);
                // Random offset of up to 1.5 blocks either way on x and z, and 1 to 2 blocks up,
                // so the three wisps scatter around the player.
                Vec3 spawnPos = player.m_20182_().m_82520_((player.f_19853_.f_46441_.m_188500_() - 0.5) * 3.0, 1.0 + player.f_19853_.f_46441_.m_188500_(), (player.f_19853_.f_46441_.m_188500_() - 0.5) * 3.0);

                wisp.m_146884_(spawnPos);
                serverLevel.m_7967_(wisp);

                serverLevel.m_8767_(ParticleTypes.f_123789_, spawnPos.f_82479_, spawnPos.f_82480_ + 0.5, spawnPos.f_82481_, 15, 0.2, 0.2, 0.2, 0.2);
            }

            player.m_5661_(Component.m_237113_("§5Advanced Void Wisps Summoned!"), true);
            katana.m_41784_().m_128356_("VoidWispLastUse", currentTime);

            ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new S2CSyncCooldownPacket("Void Wisp", 2400));
        }
    }

    /**
     * Checks run in order: held katana, Rift Chain cooldown, then the five-hit player combo. Each
     * failing check shows a message and returns.
     */
    public static void activateRiftChain(Player player) {
        ItemStack heldItem = player.m_21205_();
        if (!heldItem.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) return;

        long lastUse = heldItem.m_41784_().m_128454_("RiftChainLastUse");
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastUse < RIFT_CHAIN_CD) {
            // Shows whole seconds left, rounded down: after 30.5 s have elapsed, 149500 ms remain
            // and 149 is shown.
            long remaining = (RIFT_CHAIN_CD - (currentTime - lastUse)) / 1000;
            player.m_5661_(Component.m_237113_("§cRift Chain on cooldown! " + remaining + "s remaining"), true);
            return;
        }

        UUID playerUUID = player.m_20148_();
        // Requires a 5 hit melee combo
        if (MeleeComboTracker.getCombo(player) < 5) {
            player.m_5661_(Component.m_237113_("§cRequires 5 Combo Hits!"), true);
            return;
        }

        if (!player.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) player.f_19853_;
            // 14 block radius
            AABB searchArea = new AABB(player.m_20182_().m_82492_(14, 14, 14), player.m_20182_().m_82520_(14, 14, 14));
            // Living, targetable entities within range
            List<LivingEntity> enemies = serverLevel.m_6443_(LivingEntity.class, searchArea,
                    entity -> entity != player && !entity.m_21224_() && entity.m_142066_() && entity.m_20270_(player) <= 14.0);

            enemies.removeIf(entity -> !entity.m_142066_());

            if (enemies.isEmpty()) {
                player.m_5661_(Component.m_237113_("§cNo enemies in range!"), true);
                return;
            }

            // Detect single vs AOE
            boolean isSingle = enemies.size() == 1;
            // Single target dash takes longer, AOE is dynamic
            int totalTicks = isSingle ? 45 : ((enemies.size() * 4) + 10);

            // The 3600-tick cooldown display and the cinematic both go out before the sequence is
            // stored.
            ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new S2CSyncCooldownPacket("Rift Protocol", 3600));
            ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new S2CCinematicPacket(totalTicks));

            // Wrapped in an ArrayList so the single-target list is mutable
            List<LivingEntity> targets = isSingle ? new ArrayList<>(Collections.singletonList(enemies.get(0))) : enemies.subList(0, Math.min(8, enemies.size()));
            ACTIVE_SEQUENCES.put(playerUUID, new RiftSequence(playerUUID, targets, isSingle));

            // Combo and cooldown are spent only here, after a sequence exists, so a rejected
            // activation leaves both untouched.
            MeleeComboTracker.resetCombo(player);
            heldItem.m_41784_().m_128356_("RiftChainLastUse", currentTime);
        }
    }

    /**
     * When a player is hurt by a LivingEntity, a katana in either hand that is off cooldown
     * teleports the player behind the attacker and hits back. This handler neither cancels the
     * event nor changes its amount.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        long currentTime = System.currentTimeMillis();

        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();

        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            ItemStack katana = null;

            // The main hand wins when both hands hold a ready katana, and only the chosen stack's
            // cooldown is stamped.
            if (mainHand.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get()) && (currentTime - mainHand.m_41784_().m_128454_("CounterstepLastUse") >= COUNTERSTEP_CD)) {
                katana = mainHand;
            } else if (offHand.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get()) && (currentTime - offHand.m_41784_().m_128454_("CounterstepLastUse") >= COUNTERSTEP_CD)) {
                katana = offHand;
            }

            if (katana == null) return; // Exit instantly if no active counterstep skill found

            if (!player.f_19853_.f_46443_) {
                ServerLevel serverLevel = (ServerLevel) player.f_19853_;
                Vec3 attackerPos = attacker.m_20182_();
                // Two blocks back along the reverse of the attacker's m_20154_ vector.
                Vec3 behindAttacker = attackerPos.m_82549_(attacker.m_20154_().m_82490_(-2.0));

                Vec3 safePos = TeleportUtil.getSafeTeleportPosition(serverLevel, player.m_20182_(), behindAttacker);
                // With no safe spot nothing happens and the cooldown is not spent, so the next hit
                // can try again.
                if (safePos != null) {
                    player.m_6021_(safePos.f_82479_, safePos.f_82480_, safePos.f_82481_);
                    player.m_7618_(EntityAnchorArgument.Anchor.EYES, attacker.m_146892_());

                    float counterDamage = 8.0F * (0.35F + serverLevel.f_46441_.m_188501_() * 0.15F); // 35% to 50% of 8 damage
                    attacker.m_6469_(DamageSource.m_19344_(player), counterDamage);

                    serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.3);
                    serverLevel.m_8767_(ParticleTypes.f_123766_, attacker.m_20185_(), attacker.m_20186_() + attacker.m_20206_() / 2.0F, attacker.m_20189_(), 3, 0.5, 0.5, 0.5, 0.1);

                    player.m_5661_(Component.m_237113_("\u00a7d\u26a1 Void Counterstep!"), true);

                    katana.m_41784_().m_128356_("CounterstepLastUse", currentTime);
                    ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player), new S2CSyncCooldownPacket("Counterstep", 1200));
                }
            }
        }
    }
}
