/*
 * Gives an axe a Nova Strike hit that fires only when MeleeComboTracker reports a combo of at
 * least 5 for the stack, 3000 ms have passed since the time stored in the stack's tag, and a
 * random draw is below 0.25f. A trigger notifies the player's client of the cooldown, stores the
 * new time, sets off an explosion at the target, damages nearby creatures, spawns particles and
 * resets the combo.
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class AstrionWarAxeItem extends AxeItem {

    public AstrionWarAxeItem(Tier tier, float attackDamage, float attackSpeed, @Nonnull Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
                    ItemStack stack, float partialTick,
                    float equipProcess, float swingProcess) {
                // The offset is mirrored by arm, -0.15f for the right and 0.15f for the left;
                // returning false leaves the default hand transform to run as well.
                float sideOffset = arm == HumanoidArm.RIGHT ? -0.15f : 0.15f;
                poseStack.m_85837_(sideOffset, -0.05f, 0.05f);
                return false;
            }
        });
    }

    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        // The whole ability runs only when f_46443_ is false and the attacker is a Player; in
        // every case the method ends with the parent call, so the normal hit result is kept.
        if (!attacker.f_19853_.f_46443_ && attacker instanceof Player player) {
            net.minecraft.nbt.CompoundTag nbt = stack.m_41784_();
            long currentTime = System.currentTimeMillis();
            // The stored value is the millisecond time written below on the last trigger; e.g.
            // lastUse 10000 and currentTime 12500 give 2500, under 3000, so no strike until 13000.
            long lastUse = nbt.m_128454_("NovaStrikeLastUse");

            int combo = MeleeComboTracker.getItemCombo(stack);

            // 3s cooldown
            if (combo >= 5 && (currentTime - lastUse) >= 3000
                    && player.f_19853_.f_46441_.m_188501_() < 0.25f) {

                // The ServerPlayer and ServerLevel casts in this branch throw ClassCastException
                // if the objects are not those types.
                ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER
                        .with(() -> (net.minecraft.server.level.ServerPlayer) player),
                        new S2CSyncCooldownPacket("Nova Strike", 60));

                nbt.m_128356_("NovaStrikeLastUse", currentTime);

                net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) attacker
                        .f_19853_;
                net.minecraft.world.phys.Vec3 pos = target.m_20182_();

                // Explosion that breaks no blocks
                serverLevel.m_46511_(attacker, pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_, 2.5f,
                        net.minecraft.world.level.Explosion.BlockInteraction.NONE);

                // AoE damage around the target
                net.minecraft.world.phys.AABB aabb = new net.minecraft.world.phys.AABB(pos.f_82479_ - 3.5,
                        pos.f_82480_ - 1, pos.f_82481_ - 3.5,
                        pos.f_82479_ + 3.5, pos.f_82480_ + 3, pos.f_82481_ + 3.5);
                // The box reaches 3.5 blocks each way horizontally and from 1 below to 3 above the
                // target's position; attacker and target are filtered out, so only other creatures
                // take the 4.0f splash.
                java.util.List<LivingEntity> entities = serverLevel.m_6443_(LivingEntity.class, aabb,
                        e -> e != attacker && e != target);

                for (LivingEntity e : entities) {
                    e.m_6469_(net.minecraft.world.damagesource.DamageSource.m_19373_(attacker), 4.0f);
                }

                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_, pos.f_82479_,
                        pos.f_82480_ + 1, pos.f_82481_, 1, 0, 0, 0, 0);
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123755_, pos.f_82479_,
                        pos.f_82480_ + 1, pos.f_82481_, 25, 0.4, 0.4, 0.4, 0.1);

                // Reset happens only on a trigger; a failed draw leaves the combo as it is, so
                // each later hit at 5 or more rolls again.
                MeleeComboTracker.resetItemCombo(stack);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
}
