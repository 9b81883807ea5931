/*
 * Gives a hammer a Gravity Slam that uses three gates: a MeleeComboTracker combo of at least 5 for
 * the stack, 3000 ms since the timestamp in the stack's tag, and a random draw below 0.25f. When
 * it fires, every living entity except the attacker inside the target's box grown by 5.0D is
 * pushed and takes 4.0f. A sound then plays, a ring of particles appears and the combo resets. A
 * client hook offsets the held item by arm and leaves the default transform on.
 */
package com.obdato.items;

import com.obdato.events.MeleeComboTracker;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.S2CSyncCooldownPacket;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class NeotronGravityHammerItem extends SwordItem {

    public NeotronGravityHammerItem(Tier tier, int attackDamage, float attackSpeed, @Nonnull Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
                    ItemStack stack, float partialTick,
                    float equipProcess, float swingProcess) {
                float sideOffset = arm == HumanoidArm.RIGHT ? -0.15f : 0.15f;
                poseStack.m_85837_(sideOffset, -0.05f, 0.05f);
                return false;
            }
        });
    }

    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        // Nothing below runs unless f_46443_ is false and the attacker is a Player; the parent
        // call at the end runs either way.
        if (!attacker.f_19853_.f_46443_ && attacker instanceof Player player) {
            net.minecraft.nbt.CompoundTag nbt = stack.m_41784_();

            long currentTime = System.currentTimeMillis();
            long lastUse = nbt.m_128454_("GravitySlamLastUse");

            // 1/4 chance to trigger
            int combo = MeleeComboTracker.getItemCombo(stack);

            // 3s cooldown
            if (combo >= 5 && (currentTime - lastUse) >= 3000
                    && player.f_19853_.f_46441_.m_188501_() < 0.25f) {

                ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER
                        .with(() -> (net.minecraft.server.level.ServerPlayer) player),
                        new S2CSyncCooldownPacket("Gravity Slam", 60));

                nbt.m_128356_("GravitySlamLastUse", currentTime);

                net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) attacker
                        .f_19853_;
                net.minecraft.world.phys.Vec3 targetPos = target.m_20182_();
                // Only the attacker is filtered out, so the target stays in the list and is
                // handled by the loop too.
                net.minecraft.world.phys.AABB area = target.m_20191_().m_82400_(5.0D);
                java.util.List<LivingEntity> entities = attacker.f_19853_.m_6443_(
                        LivingEntity.class,
                        area,
                        entity -> entity != attacker);

                for (LivingEntity entity : entities) {
                    // Normalizing keeps only the direction from target to entity, and only its x
                    // and z are used below, so height weakens the push: an offset of (3, 4, 0)
                    // gives (0.6, 0.8, 0), so x speed 1.5 and y 0.4.
                    net.minecraft.world.phys.Vec3 direction = entity.m_20182_().m_82546_(targetPos).m_82541_();
                    // The target sits at targetPos, so its direction has no length; it gets 0.8
                    // added to its current vertical motion instead.
                    if (entity == target) {
                        entity.m_20256_(entity.m_20184_().m_82520_(0, 0.8, 0));
                        entity.f_19802_ = 0; // just hit, so its invulnerability time is cleared
                    } else {
                        entity.m_20334_(direction.f_82479_ * 2.5, 0.4, direction.f_82481_ * 2.5);
                    }
                    // Every listed entity, the target included, takes 4.0f from the player.
                    entity.m_6469_(
                            net.minecraft.world.damagesource.DamageSource.m_19344_(player),
                            4.0f);
                }

                attacker.f_19853_.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        net.minecraft.sounds.SoundEvents.f_11913_,
                        net.minecraft.sounds.SoundSource.PLAYERS, 0.5f, 0.5f);

                for (int i = 0; i < 30; i++) {
                    // Thirty points 12 degrees apart on a circle of radius 3: i = 0 lands at x + 3
                    // and i = 15 at x - 3, both at the target's z.
                    double angle = i * Math.PI * 2 / 30;
                    double x = targetPos.f_82479_ + Math.cos(angle) * 3.0;
                    double z = targetPos.f_82481_ + Math.sin(angle) * 3.0;
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123777_, x, targetPos.f_82480_,
                            z, 1, 0, 0.1, 0, 0.05);
                }

                MeleeComboTracker.resetItemCombo(stack);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
}
