/*
 * Defines a spear that can be thrown when used and that also pierces along the line of a melee
 * hit. m_7203_ starts using the item, and m_5551_ works out from timeLeft how long it was held. At
 * 10 or more ticks, the side where f_46443_ is false checks a 2000 ms cooldown in the stack's tag,
 * takes one durability, spawns a TierProjectileEntity, records the time and sends the cooldown to
 * the client. Client hooks set the throw arm pose and replace the hand transform while throwing or
 * swinging. The main hand gains 2.5 reach.
 */
package com.obdato.items;

import com.obdato.init.ModPacketHandler;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class StellariumSpearItem extends SwordItem {

    public StellariumSpearItem(Tier tier, int attackDamage, float attackSpeed, @Nonnull Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public net.minecraft.client.model.HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Reference comparison, so only the exact stack being used gets THROW_SPEAR; every
                // other case, an idle spear included, gets ITEM.
                if (entityLiving.m_6117_() && entityLiving.m_21211_() == itemStack) {
                    return net.minecraft.client.model.HumanoidModel.ArmPose.THROW_SPEAR;
                }
                return net.minecraft.client.model.HumanoidModel.ArmPose.ITEM;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack stack, float partialTick, float equipProcess, float swingProcess) {
                boolean isThrowing = player.m_6117_() && player.m_21211_() == stack;
                boolean isSwinging = swingProcess > 0.0F;

                // When neither throwing nor swinging, returning false keeps the default transform;
                // the right arm base here is +0.15f, the opposite sign of the other weapons' hand
                // offset.
                if (!isThrowing && !isSwinging) return false;

                float xBase = arm == HumanoidArm.RIGHT ? 0.15f : -0.15f;
                float yBase = 0.0f;
                float zBase = 0.40f;

                poseStack.m_85837_(xBase, yBase, zBase);
                poseStack.m_85841_(1.3F, 3.5F, 1.3F);
                // Rotate -90 degrees around the X axis
                poseStack.m_85845_(com.mojang.math.Vector3f.f_122223_.m_122240_(-90.0F));

                if (isThrowing) {
                    // Pull back charge
                    float charge = Math.min(1.0F, player.m_21252_() / 15.0F);
                    poseStack.m_85837_(0, -0.3F * charge, 0);
                } else if (isSwinging) {
                    // Lunge forward
                    float thrust = (float) Math.sin(swingProcess * Math.PI);
                    poseStack.m_85837_(0, 0.6F * thrust, 0);
                }

                return true; // skips the vanilla hand transform
            }
        });
    }

    @Override
    @Nonnull
    public net.minecraft.world.InteractionResultHolder<ItemStack> m_7203_(@Nonnull net.minecraft.world.level.Level level,
            @Nonnull Player player,
            @Nonnull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        return net.minecraft.world.InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5551_(@Nonnull ItemStack stack, @Nonnull net.minecraft.world.level.Level level,
            @Nonnull LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // m_8105_ gives 72000, so timeLeft 71985 means 15 ticks and a throw, while 71995 means
            // 5 and does nothing, sound included.
            int elapsedTicks = this.m_8105_(stack) - timeLeft;
            if (elapsedTicks >= 10) {
                if (!level.f_46443_) {
                    // Check cooldown
                    long currentTime = System.currentTimeMillis();
                    long lastUse = stack.m_41784_().m_128454_("SpearThrowLastUse");

                    if (currentTime - lastUse < 2000) { // 2 second cooldown
                        // Integer division rounds down before the +1: 500 ms elapsed gives 1500 /
                        // 1000 + 1 = 2 seconds, and 1999 ms gives 1.
                        long remaining = (2000 - (currentTime - lastUse)) / 1000 + 1;
                        player.m_5661_(
                                net.minecraft.network.chat.Component
                                        .m_237113_("§cSpear throw on cooldown! (" + remaining + "s)"),
                                true);
                        // Returning here skips the durability cost, spawn, timestamp, packet and
                        // sound below.
                        return;
                    }

                    stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
                    com.obdato.entities.TierProjectileEntity spearEntity = new com.obdato.entities.TierProjectileEntity(
                            level, player, this, 10f);
                    spearEntity.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);

                    // The timestamp is written only after a spawn, so a blocked throw never pushes
                    // the cooldown further out.
                    level.m_7967_(spearEntity);

                    // Set cooldown
                    stack.m_41784_().m_128356_("SpearThrowLastUse", currentTime);

                    // Sync cooldown to the client
                    ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER
                            .with(() -> (net.minecraft.server.level.ServerPlayer) player),
                            new com.obdato.network.S2CSyncCooldownPacket("Spear Throw", 40));
                }

                // The sound sits outside the f_46443_ check, so it runs on both sides once 10
                // ticks have passed; where f_46443_ is false it is reached only if the cooldown
                // return was not taken.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_12520_,
                        net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public int m_8105_(@Nonnull ItemStack stack) {
        // m_5551_ subtracts timeLeft from this value through the same method, so both stay
        // consistent if it changes.
        return 72000;
    }

    @Override
    @Nonnull
    public net.minecraft.world.item.UseAnim m_6164_(@Nonnull ItemStack stack) {
        return net.minecraft.world.item.UseAnim.SPEAR;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(@Nonnull EquipmentSlot slot) {
        // Only the main hand gets extra reach; the parent's modifiers are copied in first so the
        // sword's own values stay, and the fixed UUID gives the added modifier the same identity
        // on each call.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(slot));
            builder.put(
                    net.minecraftforge.common.ForgeMod.REACH_DISTANCE.get(),
                    new AttributeModifier(
                            java.util.UUID.fromString("82dc6755-d60f-4df7-9095-e80b5f409764"),
                            "Weapon modification",
                            2.5D,
                            AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        // AOE pierce on attack
        net.minecraft.world.phys.Vec3 start = attacker.m_20182_().m_82520_(0, attacker.m_20192_(), 0);
        // Aims from the attacker's position raised by m_20192_ toward the target's mid height,
        // normalized so d below counts blocks along that line.
        net.minecraft.world.phys.Vec3 dir = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(start)
                .m_82541_();

        // Samples d = 1, 1.5, ... 5, nine points, each with a 0.8-wide cube; adjacent cubes
        // overlap, so one entity can be found at several points, and m_6469_ is called for it at
        // each.
        for (double d = 1; d <= 5; d += 0.5) {
            net.minecraft.world.phys.Vec3 point = start.m_82549_(dir.m_82490_(d));
            net.minecraft.world.phys.AABB scanArea = new net.minecraft.world.phys.AABB(
                    point.f_82479_ - 0.4, point.f_82480_ - 0.4, point.f_82481_ - 0.4,
                    point.f_82479_ + 0.4, point.f_82480_ + 0.4, point.f_82481_ + 0.4);
            List<LivingEntity> nearby = attacker.f_19853_.m_6443_(LivingEntity.class, scanArea,
                    e -> e != attacker && e != target);
            for (LivingEntity e : nearby) {
                // Damage is 0.8 of m_43299_, so 10 becomes 8; the target is excluded by the filter
                // and gets only the normal hit.
                e.m_6469_(net.minecraft.world.damagesource.DamageSource.m_19344_((Player) attacker),
                        this.m_43299_() * 0.8f);
                // Particles only where the level is a ServerLevel; the damage above runs
                // regardless.
                if (attacker.f_19853_ instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, e.m_20185_(),
                            e.m_20188_(),
                            e.m_20189_(), 5, 0.1,
                            0.1, 0.1, 0.1);
                }
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
}
