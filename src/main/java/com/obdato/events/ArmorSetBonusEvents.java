/*
 * Five armor-set bonuses (Xenium, Stellarium, Astrion, Neotron, Voidium) are implemented as static
 * Forge event handlers plus one public trigger for an ability key. Each entry point first asks
 * hasFullSet which material all four worn slots share, then dispatches through an if/else-if
 * chain, so the first matching set wins. Every counter, toggle and cooldown lives in the
 * chestplate's NBT under string keys, with cooldowns stored as System.currentTimeMillis stamps
 * compared against the millisecond constants. Clients learn of changes only through
 * S2CSyncShieldPacket (shield hits and enabled flag) and S2CSyncCooldownPacket (HUD cooldowns in
 * ticks, computed as milliseconds / 50). The tooltip handler only appends text and shares no state
 * with the rest.
 */
package com.obdato.events;

import com.obdato.entities.TierProjectileEntity;
import com.obdato.init.ModArmorMaterials;
import com.obdato.init.ModItems;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.S2CSyncCooldownPacket;
import com.obdato.network.S2CSyncShieldPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Holds no instance state: the shield counter, its toggle and every cooldown are read from and
 * written to the worn chestplate's tag, so they travel with that item rather than with the player.
 */
@Mod.EventBusSubscriber(modid = "obdato", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArmorSetBonusEvents {

    // --- XENIUM LOGIC ---
    private static final long ENERGY_SHIELD_COOLDOWN_TIME = 40000; // 40 seconds

    // --- ASTRION LOGIC ---
    private static final long SHOCKWAVE_COOLDOWN_TIME = 30000;

    // --- NEOTRON LOGIC ---
    private static final long DASH_COOLDOWN_TIME = 2000;

    // --- VOIDIUM LOGIC ---
    private static final long VOIDIUM_COOLDOWN_TIME = 30000;

    /**
     * Pushes the stored Xenium shield state to a joining player so their client starts with the
     * saved hit count and on/off flag instead of waiting for the next change.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        // Leaving on the f_46443_ side matters because the packet below casts the player to
        // ServerPlayer.
        if (player.f_19853_.f_46443_) return;

        // Sync Xenium state if applicable
        if (!hasFullSet(player, ModArmorMaterials.XENIUM)) return;

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41619_()) return;

        CompoundTag nbt = chest.m_41784_();
        boolean enabled = nbt.m_128471_("ShieldEnabled");
        // A chestplate that has never been hit or ticked has no ShieldHits key; the ternary
        // reports 0 in that case.
        int hits = nbt.m_128441_("ShieldHits") ? nbt.m_128451_("ShieldHits") : 0;

        // PacketDistributor.PLAYER targets only this player; other clients get shield state later
        // through the TRACKING_ENTITY_AND_SELF sends.
        ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                new S2CSyncShieldPacket(player.m_20148_(), hits, enabled));
    }

    /**
     * Damage bonuses applied while a player is being hurt; only the first set in the chain
     * (Xenium, Stellarium, Astrion, Voidium) runs for a given hit.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Check for Full Xenium Set
        if (hasFullSet(player, ModArmorMaterials.XENIUM)) {
            // Passes the event so the shield can cancel the hurt; the projectile path in
            // onPlayerAttacked calls the same method with null instead.
            handleXeniumBonus(event, player);
        }
        // Check for Full Stellarium Set
        else if (hasFullSet(player, ModArmorMaterials.STELLARIUM)) {
            handleStellariumBonus(event, player);
        }
        // Check for Full Astrion Set
        else if (hasFullSet(player, ModArmorMaterials.ASTRION)) {
            handleAstrionBonus(event, player);
        }
        // Check for Full Voidium Set
        else if (hasFullSet(player, ModArmorMaterials.VOIDIUM)) {
            handleVoidiumBonus(event, player);
        }
    }

    /**
     * Runs every tick for every living entity; Neotron buffs are refreshed here and the Xenium
     * shield gets its refill check and particle aura.
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Effects are re-added each tick with 20 and 25 tick durations and amplifier 1, with
        // ambient and particles off and the icon on.
        if (hasFullSet(player, ModArmorMaterials.NEOTRON)) {
            // Neotron Buffs (Haste/Speed refresh)
            // Short durations so the effects lapse soon after the set is taken off
            player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 20, 1, false, false, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 25, 1, false, false, true));
        } else if (hasFullSet(player, ModArmorMaterials.XENIUM)) {
            // Xenium shield refill and visuals
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            // The chestplate tag is needed for the shield counter, so nothing happens without a
            // chest item.
            if (chest.m_41619_()) return;
            CompoundTag nbt = chest.m_41784_();

            long currentTime = System.currentTimeMillis();
            long lastCooldown = nbt.m_128454_("ShieldCooldown");
            // Example: if the shield broke at stamp t, onCooldown stays true until now reaches t +
            // 40000 ms, after which the next tick may refill it.
            boolean onCooldown = currentTime - lastCooldown < ENERGY_SHIELD_COOLDOWN_TIME;
            // Missing key reads as 0, so a fresh chestplate falls into the refill branch below on
            // its first tick.
            int hits = nbt.m_128441_("ShieldHits") ? nbt.m_128451_("ShieldHits") : 0;

            // Lazy initialization ONLY if off cooldown
            if (!onCooldown && hits <= 0) {
                // A refill needs both an expired cooldown and an empty counter, so a partly used
                // shield (say 4 of 10) keeps its count until it is fully broken and the 40 s pass.
                hits = 10;
                nbt.m_128405_("ShieldHits", hits);

                // Sync re-initialization to client
                boolean enabled = nbt.m_128471_("ShieldEnabled");
                // The packet is only sent when the refill happens, not every tick, so clients see
                // each jump back to 10 once.
                if (!player.f_19853_.f_46443_) {
                    ModPacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                            new S2CSyncShieldPacket(player.m_20148_(), hits, enabled));
                }
            }

            // Read again here because the earlier enabled variable exists only inside the refill
            // block.
            boolean enabled = nbt.m_128471_("ShieldEnabled");

            // The aura only shows while the shield both has charges and is switched on; a disabled
            // but charged shield shows nothing.
            if (hits > 0 && enabled) {
                 if (!player.f_19853_.f_46443_) {
                     ServerLevel level = (ServerLevel) player.f_19853_;
                     // Spawn some particles around the player if shield is active
                     if (player.f_19797_ % 4 == 0) {
                         // Eight particles every fourth value of f_19797_, so the aura is
                         // refreshed at a quarter of the tick rate.
                         for (int i = 0; i < 8; i++) {
                             // theta is a random angle around the vertical axis and phi a random
                             // angle down from the top, each from a random fraction in m_188500_.
                             double theta = level.f_46441_.m_188500_() * 2.0 * Math.PI;
                             double phi = level.f_46441_.m_188500_() * Math.PI;
                             // Spherical coordinates of radius 1.2 centred 1.0 above the feet: phi
                             // = 0 gives (0, 2.2, 0) above the head, phi = π/2 with theta = 0
                             // gives (1.2, 1.0, 0) beside the body.
                             double x = 1.2 * Math.sin(phi) * Math.cos(theta);
                             double y = 1.0 + 1.2 * Math.cos(phi);
                             double z = 1.2 * Math.sin(phi) * Math.sin(theta);
                             // Count 1 with zero offsets and speed places each particle exactly on
                             // its computed point instead of scattering it.
                             level.m_8767_(ParticleTypes.f_175830_, player.m_20185_() + x, player.m_20186_() + y, player.m_20189_() + z, 1, 0, 0, 0, 0);
                         }
                     }
                 }
            }
        }
    }

    /**
     * Entry point for the armor ability key; picks Xenium toggle, Neotron dash or Voidium teleport
     * by worn set, and does nothing for Stellarium or Astrion.
     */
    public static void triggerManualAbility(Player player) {
        if (hasFullSet(player, ModArmorMaterials.XENIUM)) {
            handleXeniumToggle(player);
        } else if (hasFullSet(player, ModArmorMaterials.NEOTRON)) {
            handleNeotronDash(player);
        } else if (hasFullSet(player, ModArmorMaterials.VOIDIUM)) {
            handleVoidiumTeleport(player);
        }
    }

    /**
     * Flips the Xenium shield on or off; this toggle has no cooldown of its own and does not touch
     * the charge count.
     */
    private static void handleXeniumToggle(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41619_()) return;

        CompoundTag nbt = chest.m_41784_();
        // The new flag is written to the tag before anything is sent, so the packet and later
        // reads agree with it.
        boolean newState = !nbt.m_128471_("ShieldEnabled");
        nbt.m_128379_("ShieldEnabled", newState);
        // Hits are passed through unchanged; switching the shield on does not refill it, that only
        // happens in the tick or hurt refill checks.
        int hits = nbt.m_128451_("ShieldHits");

        // Packets, the message and particles need a ServerLevel, so all of them sit behind the
        // f_46443_ check.
        if (!player.f_19853_.f_46443_) {
            ModPacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                    new S2CSyncShieldPacket(player.m_20148_(), hits, newState));

            // §a and §c are Minecraft colour codes, giving green ON and red OFF text.
            player.m_5661_(Component.m_237113_("Kinetic Shield: " + (newState ? "§aON" : "§cOFF")), true);

            // Effect
            ServerLevel level = (ServerLevel) player.f_19853_;
            // Ten particles in a 0.5 spread around chest height, with the particle type picked by
            // the new state.
            level.m_8767_(newState ? ParticleTypes.f_175829_ : ParticleTypes.f_175828_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
        }
    }

    /**
     * Launches the player along their facing on a 2000 ms cooldown stored under DashCooldown in
     * the chestplate tag.
     */
    private static void handleNeotronDash(Player player) {
        CompoundTag nbt = getChestplateNBT(player);
        // getChestplateNBT returns null for an empty chest slot; without a tag there is nowhere to
        // keep the cooldown.
        if (nbt == null) return;

        long currentTime = System.currentTimeMillis();
        long lastDash = nbt.m_128454_("DashCooldown");

        // Example: a dash at stamp 10000 blocks further dashes until 12000; a press at 11999 does
        // nothing, with no message.
        if (currentTime - lastDash >= DASH_COOLDOWN_TIME) {
            Vec3 look = player.m_20154_();
            double speed = 1.8; // High speed dash

            // Set velocity directly to drive forward
            player.m_20334_(look.f_82479_ * speed, 0.4, look.f_82481_ * speed);
            // Set together with the new velocity, the same pairing the Xenium shockwave uses for
            // knocked-back targets.
            player.f_19864_ = true;

            // The stamp is written on whichever side runs this, before the side check, so both
            // copies of the tag reject early repeats.
            nbt.m_128356_("DashCooldown", currentTime);
            if (!player.f_19853_.f_46443_) {
                // 40 ticks corresponds to DASH_COOLDOWN_TIME / 50 = 2000 / 50.
                ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                        new S2CSyncCooldownPacket("Kinetic Dash", 40)); // 2 seconds

                // Particle Effect
                ServerLevel level = (ServerLevel) player.f_19853_;
                level.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.2);
            }
            // Shown on either side after a successful dash only; a dash on cooldown is silent.
            player.m_5661_(Component.m_237113_("Dash!").m_130940_(ChatFormatting.YELLOW), true);
        }
    }

    /**
     * Teleports the player up to 64 blocks along their facing onto a surface, on a 30 s cooldown
     * under VoidiumTeleportCooldown.
     */
    private static void handleVoidiumTeleport(Player player) {
        CompoundTag nbt = getChestplateNBT(player);
        if (nbt == null) return;

        long currentTime = System.currentTimeMillis();
        long lastTeleport = nbt.m_128454_("VoidiumTeleportCooldown");

        // The cooldown check runs on both sides so the remaining-time message appears wherever the
        // key press is handled.
        if (currentTime - lastTeleport < VOIDIUM_COOLDOWN_TIME) {
            // Integer division floors the seconds: 12500 ms left shows 12s, and any wait under
            // 1000 ms shows 0s.
            long remaining = (VOIDIUM_COOLDOWN_TIME - (currentTime - lastTeleport)) / 1000;
            player.m_5661_(Component.m_237113_("§cRift Chain on cooldown! " + remaining + "s remaining"), true);
            return;
        }

        // From here on only the f_46443_-false side searches and moves, which is also where the
        // cooldown stamp is written.
        if (player.f_19853_.f_46443_) return;

        // Raycast for teleport
        Vec3 look = player.m_20154_();
        // The ray starts at the feet position raised by m_20192_, so it follows the player's view.
        Vec3 start = player.m_20182_().m_82520_(0.0, player.m_20192_(), 0.0);
        double distance = 64.0;
        // End point is 64 blocks out along the look vector; the clip below stops at the first
        // collision shape and ignores fluids.
        Vec3 targetPoint = start.m_82549_(look.m_82490_(distance));

        // Server-side raycast
        BlockHitResult hitResult = player.f_19853_.m_45547_(new ClipContext(start, targetPoint, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

        // Stays null if neither the direct ray nor the fallback ground search finds a block, which
        // ends the ability without using the cooldown.
        Vec3 teleportPos = null;
        if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
            // Hit something, teleport to the block face
            BlockPos hitPos = hitResult.m_82425_();
            // Example: hitting block (10, 64, 20) on its UP face gives (10.5, 65, 20.5), standing
            // on it; hitting its NORTH face gives (10.5, 64, 19.5), the air cell in front.
            Direction side = hitResult.m_82434_();

            // The block in front of the hit face (above a top, below a ceiling), at its floor centre
            teleportPos = new Vec3(
                    hitPos.m_123341_() + 0.5 + side.m_122429_(),
                    hitPos.m_123342_() + side.m_122430_(),
                    hitPos.m_123343_() + 0.5 + side.m_122431_()
            );

            // If hitting a top surface, we can go ON it.
            // If hitting side, we go to the air in front.
            if (side != Direction.UP) {
                // Look for a floor below teleportPos
                BlockHitResult floorCheck = player.f_19853_.m_45547_(new ClipContext(
                        teleportPos,
                        teleportPos.m_82492_(0, 5, 0),
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        player));
                // A floor within 5 blocks below moves the target onto its top at y + 1; with no
                // floor the air cell in front of the face is kept as is.
                if (floorCheck.m_6662_() == HitResult.Type.BLOCK) {
                    // Move to the floor
                    teleportPos = new Vec3(
                            floorCheck.m_82425_().m_123341_() + 0.5,
                            floorCheck.m_82425_().m_123342_() + 1.0,
                            floorCheck.m_82425_().m_123343_() + 0.5
                    );
                }
            }
        } else {
            // Missed, find floor at target point
            BlockHitResult groundCheck = player.f_19853_.m_45547_(new ClipContext(
                    targetPoint,
                    targetPoint.m_82492_(0, 32, 0),
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player));
            // On a miss the ray's end point is dropped straight down up to 32 blocks; only a block
            // found there gives a position, standing on top of it.
            if (groundCheck.m_6662_() == HitResult.Type.BLOCK) {
                teleportPos = new Vec3(
                        groundCheck.m_82425_().m_123341_() + 0.5,
                        groundCheck.m_82425_().m_123342_() + 1.0,
                        groundCheck.m_82425_().m_123343_() + 0.5
                );
            }
        }

        // Failure returns before the teleport and before the stamp is written, so the player can
        // try again at once.
        if (teleportPos == null) {
            player.m_5661_(Component.m_237113_("No safe surface found!").m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Teleport Logic
        player.m_6021_(teleportPos.f_82479_, teleportPos.f_82480_, teleportPos.f_82481_);

        // Cooldown
        nbt.m_128356_("VoidiumTeleportCooldown", currentTime);

        // Sync cooldown to client
        ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                new S2CSyncCooldownPacket("Void Rift", (int)(VOIDIUM_COOLDOWN_TIME / 50)));

        // Particle Effect
        ServerLevel level = (ServerLevel) player.f_19853_;
        // Position is read after the teleport, so the 50 particles appear at the arrival point.
        level.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 50, 0.5, 1.0, 0.5, 0.5);

        // Same action-bar channel as the other ability messages, confirming a completed teleport.
        player.m_5661_(Component.m_237113_("Void Rift!").m_130940_(ChatFormatting.DARK_PURPLE), true);
    }

    /**
     * Astrion damage bonus: when the event source's m_7639_ is a Player with the full Astrion set,
     * the hurt amount is multiplied by 1.2, e.g. 10 becomes 12.
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            if (hasFullSet(player, ModArmorMaterials.ASTRION)) {
                event.setAmount(event.getAmount() * 1.2f);
            }
        }
    }

    /**
     * Acts on the attack event, which comes before hurt: a cancelled Xenium block prevents the
     * hit, and Stellarium reflects part of its amount back.
     */
    @SubscribeEvent
    public static void onPlayerAttacked(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // 1. Xenium Shield Check (Cancellation)
        if (hasFullSet(player, ModArmorMaterials.XENIUM)) {
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            if (!chest.m_41619_()) {
                CompoundTag nbt = chest.m_41784_();
                boolean enabled = nbt.m_128471_("ShieldEnabled");
                int hits = nbt.m_128451_("ShieldHits");

                // Only a Projectile as the source's m_7640_ is blocked here; other hits reach
                // onPlayerHurt, where handleXeniumBonus handles them with the event.
                if (enabled && hits > 0 && event.getSource().m_7640_() instanceof Projectile projectile) {
                    long currentTime = System.currentTimeMillis();
                    // ShieldLastAbsorb is shared with the hurt path, so a melee hit and a
                    // projectile less than 100 ms apart count once.
                    long lastAbsorb = nbt.m_128454_("ShieldLastAbsorb");

                    // Always cancel the projectile's damage if the shield is ON
                    event.setCanceled(true);

                    // Internal 100ms cooldown to prevent particle/hit spam from the same volley
                    if (currentTime - lastAbsorb < 100) return;
                    // The new stamp is written before the deflection and counting, so the next
                    // projectile within 100 ms is cancelled but neither deflected nor counted.
                    nbt.m_128356_("ShieldLastAbsorb", currentTime);

                    // Deflect the projectile back
                    Vec3 motion = projectile.m_20184_();
                    // Velocity is reversed and scaled by 1.2: a projectile moving (0, 0, -2)
                    // leaves at (0, 0, 2.4).
                    projectile.m_20256_(motion.m_82490_(-1.2));
                    projectile.m_5602_(player);

                    // Particles are spawned at the projectile's position, which is the point where
                    // it was turned back.
                    if (!player.f_19853_.f_46443_) {
                        ServerLevel level = (ServerLevel) player.f_19853_;
                        level.m_8767_(ParticleTypes.f_175830_, projectile.m_20185_(), projectile.m_20186_(), projectile.m_20189_(), 15, 0.2, 0.2, 0.2, 0.1);
                    }

                    // Count the blocked projectile against the shield
                    handleXeniumBonus(null, player);
                    // The null event makes handleXeniumBonus skip its own cancel and 100 ms check,
                    // since both were just done here, and count one charge; the return also skips
                    // the Stellarium branch below.
                    return; // Exit after blocking projectile
                }
            }
        }

        // 2. Stellarium Reflect Check
        if (hasFullSet(player, ModArmorMaterials.STELLARIUM)) {
             // Requires the source's m_19360_ to be true and its m_7639_ to be a LivingEntity; the
             // event is not cancelled, so the player still takes the hit.
             if (event.getSource().m_19360_() && event.getSource().m_7639_() instanceof LivingEntity attacker) {
                 // Reflect 20% of projectile damage back
                 float reflectedDamage = event.getAmount() * 0.2f;
                 // Example: a 10-point hit sends 2.0 back to the attacker with
                 // DamageSource.f_19319_.
                 attacker.m_6469_(DamageSource.f_19319_, reflectedDamage);

                 if (!player.f_19853_.f_46443_) {
                     ServerLevel level = (ServerLevel) player.f_19853_;
                     level.m_8767_(ParticleTypes.f_123808_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
                 }
             }
        }
    }

    /**
     * Spends one Xenium shield charge per hit, with two callers: onPlayerHurt passes the event so
     * it can be cancelled, the projectile block in onPlayerAttacked passes null and has already
     * cancelled and rate-limited.
     */
    private static void handleXeniumBonus(LivingHurtEvent event, Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41619_()) return;
        CompoundTag nbt = chest.m_41784_();

        long currentTime = System.currentTimeMillis();
        long lastCooldown = nbt.m_128454_("ShieldCooldown");
        boolean onCooldown = currentTime - lastCooldown < ENERGY_SHIELD_COOLDOWN_TIME;

        // Read without the missing-key default; the refill check just below covers an empty or
        // missing count.
        int hits = nbt.m_128451_("ShieldHits");
        // If not on global cooldown and shield is empty, lazy reset to full
        if (!onCooldown && hits <= 0) {
            hits = 10;
            nbt.m_128405_("ShieldHits", hits);
        }

        boolean enabled = nbt.m_128471_("ShieldEnabled");
        // A disabled shield leaves the hurt untouched and spends nothing.
        if (!enabled) return;

        // With zero charges, which is only possible while ShieldCooldown is still running, the hit
        // goes through uncancelled.
        if (hits > 0) {
            long lastAbsorb = nbt.m_128454_("ShieldLastAbsorb");
            boolean internalCooldown = currentTime - lastAbsorb < 100;

            if (event != null) {
                // Cancelled before the 100 ms check, so rapid repeated hits are all blocked but
                // only the first in each 100 ms window spends a charge.
                event.setCanceled(true);
                if (internalCooldown) return;
                nbt.m_128356_("ShieldLastAbsorb", currentTime);
            }

            // Example: 10 charges become 9 and show "(9/10)"; the tenth counted hit takes 1 to 0
            // and breaks the shield.
            hits--;
            nbt.m_128405_("ShieldHits", hits);

            if (hits <= 0) {
                // Shield Broken! Set cooldown and Knockback
                nbt.m_128356_("ShieldCooldown", currentTime);

                if (!player.f_19853_.f_46443_) {
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    double radius = 6.0;
                    // The player's bounding box grown by 6 blocks on each side; the filter skips
                    // the player and keeps entities for which m_6084_ is true.
                    AABB area = player.m_20191_().m_82400_(radius);
                    List<LivingEntity> nearby = player.f_19853_.m_6443_(LivingEntity.class, area, e -> e != player && e.m_6084_());

                    for (LivingEntity target : nearby) {
                        // Direction from the player's feet to the target, normalized; a target 3
                        // blocks due east gets velocity (2.5, 0.4, 0).
                        Vec3 dir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                        target.m_20334_(dir.f_82479_ * 2.5, 0.4, dir.f_82481_ * 2.5);
                        target.f_19864_ = true;
                        // Each pushed entity also takes 4.0 damage from DamageSource.f_19319_.
                        target.m_6469_(DamageSource.f_19319_, 4.0f);
                    }
                    // One f_123812_ particle and a burst of 20 f_123747_ particles centred one
                    // block above the feet.
                    level.m_8767_(ParticleTypes.f_123812_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 1, 0, 0, 0, 0);
                    level.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);

                    // Sync full shield cooldown (40s) to client HUD
                    ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                            new S2CSyncCooldownPacket("Energy Shield", (int)(ENERGY_SHIELD_COOLDOWN_TIME / 50)));
                }
                player.m_5661_(Component.m_237113_("Shield BROKEN! Shockwave released!").m_130940_(ChatFormatting.RED), true);
            } else {
                // Visual block effect
                if (!player.f_19853_.f_46443_) {
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    level.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 15, 0.5, 1.0, 0.5, 0.2);
                }
                // The message shows the charges left after this hit, out of a fixed 10.
                player.m_5661_(Component.m_237113_("Shield Absorbed Hit! (" + hits + "/10)").m_130940_(ChatFormatting.AQUA), true);
            }

            // Sent after every counted hit, including the breaking one, so tracking clients see
            // the new count; enabled is known to be true at this point.
            if (!player.f_19853_.f_46443_) {
                boolean enabledData = nbt.m_128471_("ShieldEnabled"); // Sync current enabled state
                ModPacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                        new S2CSyncShieldPacket(player.m_20148_(), hits, enabledData));
            }
        }
    }

    /**
     * Stellarium passive on being hurt: two independent rolls, so the same hit can be both halved
     * and answered with a shard.
     */
    private static void handleStellariumBonus(LivingHurtEvent event, Player player) {
        // Dodge/Reduction (10% chance)
        if (player.f_19853_.f_46441_.m_188501_() < 0.1f) {
            // If dodges, half damage
            event.setAmount(event.getAmount() * 0.5f);
            // The halving itself runs on either side; the f_46443_ check only guards the
            // particles.
            if (!player.f_19853_.f_46443_) {
                ServerLevel level = (ServerLevel) player.f_19853_;
                level.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 15, 0.3, 0.5, 0.3, 0.1);
            }
        }

        // Crystal Shard Retaliation (25% chance)
        if (player.f_19853_.f_46441_.m_188501_() < 0.25f && !player.f_19853_.f_46443_) {
            // The shard only fires when the source's m_7639_ is a LivingEntity; a hit from a
            // source without one uses up the 25% roll for nothing.
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                TierProjectileEntity projectile = new TierProjectileEntity(player.f_19853_, player, ModItems.STELLARIUM_CRYSTAL_ARROW.get(), 4.0f);

                // Direct shot towards attacker
                Vec3 direction = attacker.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                // Aimed along the normalized line between the two feet positions, with 0.1 added
                // to the upward component, passing 1.5f and 1.0F as the last two arguments.
                projectile.m_6686_(direction.f_82479_, direction.f_82480_ + 0.1, direction.f_82481_, 1.5f, 1.0F);

                // The projectile only exists once it is added to the level.
                player.f_19853_.m_7967_(projectile);

                // Particle effect
                ServerLevel level = (ServerLevel) player.f_19853_;
                // A burst of ten f_123810_ particles around the player marks the shard shot.
                level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 10, 0.3, 0.5, 0.3, 0.1);
            }
        }
    }

    /**
     * Astrion on being hurt: explosion reduction, then a low-health shockwave gated by a 30 s
     * stamp under ShockwaveCooldown.
     */
    private static void handleAstrionBonus(LivingHurtEvent event, Player player) {
        // Explosion Resistance
        if (event.getSource().m_19372_()) {
            // 0.6 keeps 60% of explosion damage, e.g. 10 becomes 6, the 40% resistance the tooltip
            // lists.
            event.setAmount(event.getAmount() * 0.6f);
        }

        // Shockwave Cooldown
        float healthPercent = player.m_21223_() / player.m_21233_();
        if (healthPercent <= 0.3f) {
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            if (chest.m_41619_()) return;
            CompoundTag nbt = chest.m_41784_();

            long currentTime = System.currentTimeMillis();
            long lastShockwave = nbt.m_128454_("ShockwaveCooldown");

            // Example: a shockwave at stamp 5000 blocks another until 35000, however low health
            // drops in between.
            if (currentTime - lastShockwave >= SHOCKWAVE_COOLDOWN_TIME) {
                if (!player.f_19853_.f_46443_) {
                    ServerLevel level = (ServerLevel) player.f_19853_;
                    Vec3 playerPos = player.m_20182_();

                    // Push entities away
                    AABB area = new AABB(playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_, playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_).m_82400_(5.0);
                    List<LivingEntity> entities = player.f_19853_.m_6443_(LivingEntity.class, area, entity -> entity != player);

                    for (LivingEntity entity : entities) {
                        Vec3 direction = entity.m_20182_().m_82546_(playerPos).m_82541_();
                        // The velocity is replaced rather than added to: the outward direction
                        // times 2.0 plus 0.5 upward.
                        entity.m_20256_(direction.m_82490_(2.0).m_82520_(0, 0.5, 0));
                        // 6.0 damage from a source built from the player with m_19373_.
                        entity.m_6469_(DamageSource.m_19373_(player), 6.0f);
                    }

                    // Particles
                    for (int i = 0; i < 50; i++) {
                        // 50 evenly spaced angles, 7.2 degrees apart, give a ring of radius 4 at
                        // foot height.
                        double angle = i * Math.PI * 2 / 50;
                        double x = playerPos.f_82479_ + Math.cos(angle) * 4.0;
                        double z = playerPos.f_82481_ + Math.sin(angle) * 4.0;
                        level.m_8767_(ParticleTypes.f_123744_, x, playerPos.f_82480_, z, 1, 0, 0.5, 0, 0.2);
                    }
                }
                // The stamp is written on both sides even though the push and particles ran only
                // on one; the HUD gets 30000 / 50 = 600 ticks.
                nbt.m_128356_("ShockwaveCooldown", currentTime);
                if (!player.f_19853_.f_46443_) {
                    ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer) player),
                            new S2CSyncCooldownPacket("Nova Burst", (int)(SHOCKWAVE_COOLDOWN_TIME / 50)));
                }
                // Announces the shockwave on the action bar after it fires; no message appears
                // while the 30 s cooldown blocks it.
                player.m_5661_(Component.m_237113_("Astrion Shockwave!").m_130940_(ChatFormatting.RED), true);
            }
        }
    }

    /**
     * Voidium keeps 85% of every hurt amount, e.g. 20 becomes 17.
     */
    private static void handleVoidiumBonus(LivingHurtEvent event, Player player) {
        event.setAmount(event.getAmount() * 0.85f); // Extra 15% reduction
    }

    // --- ITEM TOOLTIPS ---

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Appends descriptive lines only: the melee and ranged chains each match at most one item,
        // while the armor section runs for any ArmorItem.
        ItemStack stack = event.getItemStack();

        // 1. Melee Weapon Tooltips
        if (stack.m_150930_(ModItems.XENIUM_BLADE.get())) {
            event.getToolTip().add(Component.m_237113_("MELEE WEAPON: Xenium Tier").m_130940_(ChatFormatting.AQUA));
            event.getToolTip().add(Component.m_237113_("Passive: Kinetic Empowerment").m_130940_(ChatFormatting.YELLOW));
            event.getToolTip().add(Component.m_237113_("  40% chance on 5-combo to deal +6.0 shock damage.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.STELLARIUM_SPEAR.get())) {
            event.getToolTip().add(Component.m_237113_("MELEE WEAPON: Stellarium Tier").m_130940_(ChatFormatting.DARK_AQUA));
            event.getToolTip().add(Component.m_237113_("Passive: Phasing Thrust").m_130940_(ChatFormatting.YELLOW));
            event.getToolTip().add(Component.m_237113_("  +2.5 Blocks Reach. Hits travel through entities in a line.").m_130940_(ChatFormatting.GRAY));
            event.getToolTip().add(Component.m_237113_("Ability: Throw Spear [Right Click]").m_130940_(ChatFormatting.AQUA));
        } else if (stack.m_150930_(ModItems.ASTRION_WAR_AXE.get())) {
            event.getToolTip().add(Component.m_237113_("MELEE WEAPON: Astrion Tier").m_130940_(ChatFormatting.RED));
            event.getToolTip().add(Component.m_237113_("Passive: Nova Impact").m_130940_(ChatFormatting.YELLOW));
            event.getToolTip().add(Component.m_237113_("  25% chance on 5-combo to trigger 2.5 Power Explosion.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.NEOTRON_GRAVITY_HAMMER.get())) {
            event.getToolTip().add(Component.m_237113_("MELEE WEAPON: Neotron Tier").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237113_("Passive: Gravitational Collapse").m_130940_(ChatFormatting.YELLOW));
            event.getToolTip().add(Component.m_237113_("  25% chance on 5-combo to slam enemies into the air.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) {
            event.getToolTip().add(Component.m_237113_("MELEE WEAPON: Artifact Tier").m_130940_(ChatFormatting.LIGHT_PURPLE));
            event.getToolTip().add(Component.m_237113_("Active: Rift Protocol [KEY: Weapon Ability]").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237113_("  3min CD. Requires 5-Combo. Execute a cinematic dash.").m_130940_(ChatFormatting.GRAY));
            event.getToolTip().add(Component.m_237113_("Auto-Passive: Void Wisps").m_130940_(ChatFormatting.DARK_PURPLE));
            event.getToolTip().add(Component.m_237113_("  Summon tracking specters on consecutive hits (2min CD).").m_130940_(ChatFormatting.GRAY));
            event.getToolTip().add(Component.m_237113_("Auto-Passive: Void Counterstep").m_130940_(ChatFormatting.DARK_PURPLE));
            event.getToolTip().add(Component.m_237113_("  Automatically blink behind attackers on hit (1min CD).").m_130940_(ChatFormatting.GRAY));
        }

        // 2. Ranged Weapon Tooltips
        if (stack.m_150930_(ModItems.XENIUM_BLASTER.get())) {
            event.getToolTip().add(Component.m_237113_("RANGED: Pulse Cannon").m_130940_(ChatFormatting.AQUA));
            event.getToolTip().add(Component.m_237113_("Stats: High fire rate blurs the line between energy and plasma.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.STELLARIUM_STARBOW.get())) {
            event.getToolTip().add(Component.m_237113_("RANGED: Stellar Longbow").m_130940_(ChatFormatting.DARK_AQUA));
            event.getToolTip().add(Component.m_237113_("Stats: Arrows bounce between up to 3 targets.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.ASTRION_PULSE_LAUNCHER.get())) {
            event.getToolTip().add(Component.m_237113_("RANGED: Heavy Pulse Launcher").m_130940_(ChatFormatting.RED));
            event.getToolTip().add(Component.m_237113_("Stats: Launches explosive energy orbs (AoE damage).").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.NEOTRON_RAILCASTER.get())) {
            event.getToolTip().add(Component.m_237113_("RANGED: Magnetic Railcaster").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237113_("Stats: Ignores armor. Extreme projectile speed and piercing.").m_130940_(ChatFormatting.GRAY));
        } else if (stack.m_150930_(ModItems.VOIDIUM_SINGULARITY_THROWER.get())) {
            event.getToolTip().add(Component.m_237113_("RANGED: Singularity Projector").m_130940_(ChatFormatting.LIGHT_PURPLE));
            event.getToolTip().add(Component.m_237113_("Stats: Pulls all entities into a gravity well on impact.").m_130940_(ChatFormatting.GRAY));
        }


        // 3. Armor Tooltips (Full Set Bonuses)
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            ArmorMaterial material = armorItem.m_40401_();
            // The empty line and the "Full Set Bonus:" header are added for every ArmorItem,
            // before its material is compared.
            event.getToolTip().add(Component.m_237113_(""));
            event.getToolTip().add(Component.m_237113_("Full Set Bonus:").m_130940_(ChatFormatting.GOLD));

            // Materials are compared by reference, the same way isArmorOfMaterial does.
            if (material == ModArmorMaterials.XENIUM) {
                event.getToolTip().add(Component.m_237113_("- Kinetic Energy Shield").m_130940_(ChatFormatting.AQUA));
                event.getToolTip().add(Component.m_237113_("  [KEY: Armor Ability] Toggle Shield ON/OFF.").m_130940_(ChatFormatting.YELLOW));
                event.getToolTip().add(Component.m_237113_("  Absorbs 10 hits (including projectiles). Blocks & Reflects.").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  When depleted: Triggers 6-block knockback shockwave.").m_130940_(ChatFormatting.GRAY));
            } else if (material == ModArmorMaterials.STELLARIUM) {
                event.getToolTip().add(Component.m_237113_("- Guardian Star").m_130940_(ChatFormatting.DARK_AQUA));
                event.getToolTip().add(Component.m_237113_("  Reflect 20% of projectile damage back to attacker.").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  10% Dodge chance (Prevents 50% damage).").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  25% chance to retaliate with star shards when hit.").m_130940_(ChatFormatting.GRAY));
            } else if (material == ModArmorMaterials.ASTRION) {
                event.getToolTip().add(Component.m_237113_("- Nova Burst").m_130940_(ChatFormatting.RED));
                event.getToolTip().add(Component.m_237113_("  +20% Base Melee/Ranged Attack Damage.").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  Below 30% HP: Trigger 5-block fire shockwave (30s CD).").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  Inherent 40% Explosion Resistance.").m_130940_(ChatFormatting.GRAY));
            } else if (material == ModArmorMaterials.NEOTRON) {
                event.getToolTip().add(Component.m_237113_("- Kinetic Flow").m_130940_(ChatFormatting.GOLD));
                event.getToolTip().add(Component.m_237113_("  Persistent Haste II, Speed II, and Fast Attacks.").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  [KEY: Armor Ability] Flash Dash (7-block reach).").m_130940_(ChatFormatting.YELLOW));
            } else if (material == ModArmorMaterials.VOIDIUM) {
                event.getToolTip().add(Component.m_237113_("- Void Mastery").m_130940_(ChatFormatting.LIGHT_PURPLE));
                event.getToolTip().add(Component.m_237113_("  Inherent 15% All-Damage Reduction.").m_130940_(ChatFormatting.GRAY));
                event.getToolTip().add(Component.m_237113_("  [KEY: Armor Ability] Dimensional Rift (Teleport).").m_130940_(ChatFormatting.YELLOW));
            }
        }
    }

    /**
     * True only when the head, chest, legs and feet slots all hold armor of exactly this material;
     * public, so code outside this class can ask as well.
     */
    public static boolean hasFullSet(Player player, ArmorMaterial material) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

        return isArmorOfMaterial(helmet, material) &&
                isArmorOfMaterial(chestplate, material) &&
                isArmorOfMaterial(leggings, material) &&
                isArmorOfMaterial(boots, material);
    }

    /**
     * Empty stacks and non-armor items never match, so a single missing piece fails hasFullSet.
     */
    private static boolean isArmorOfMaterial(ItemStack stack, ArmorMaterial material) {
        if (stack.m_41619_()) return false;
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            // Reference comparison: the item's material must be the very ArmorMaterial object
            // passed in.
            return armorItem.m_40401_() == material;
        }
        return false;
    }

    private static CompoundTag getChestplateNBT(Player player) {
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // Null for an empty chest slot; the dash and teleport handlers check for it before reading
        // cooldowns.
        return chest.m_41619_() ? null : chest.m_41784_();
    }
}
