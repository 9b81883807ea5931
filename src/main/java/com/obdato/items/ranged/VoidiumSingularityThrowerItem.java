/*
 * Makes a launcher that fires a TierProjectileEntity built from a Voidium Singularity Core with
 * 12.0 damage, with a 3-second gate per stack, the longest of these launchers. Both sides check
 * ammo and the RangedLastUse timestamp in the stack's tag. The server alone spawns the shot, uses
 * a core and durability, stamps the time and tells the firing player the cooldown by packet. The
 * sound plays from both sides.
 */
package com.obdato.items.ranged;

import com.obdato.entities.TierProjectileEntity;
import com.obdato.init.ModItems;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class VoidiumSingularityThrowerItem extends Item {
    public VoidiumSingularityThrowerItem(@Nonnull Properties p) { super(p); }
    /**
     * Returns true for every swing, so Forge skips the usual swing handling for this item.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return true; }
    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> c) {
        c.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity e, InteractionHand h, ItemStack s) {
                // The crossbow pose applies to every holder and hand.
                return HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        });
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Having the f_35937_ flag set skips the ammo need; otherwise one core must be in the
        // inventory.
        boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(ModItems.VOIDIUM_SINGULARITY_CORE.get()));
        
        if (hasAmmo) {
            long currentTime = System.currentTimeMillis();
            long lastUse = itemstack.m_41784_().m_128454_("RangedLastUse");
            // With no key the stamp reads 0 and the shot goes. A shot at 30000 ms refuses a use at
            // 32000 ms, since 2000 < 3000.
            if (currentTime - lastUse < 3000) return InteractionResultHolder.m_19100_(itemstack);

            // The client gets past the gate but does none of the spawning, consuming or stamping
            // below.
            if (!world.f_46443_) {
                TierProjectileEntity projectile = new TierProjectileEntity(world, player, ModItems.VOIDIUM_SINGULARITY_CORE.get(), 12.0f);
                // Slowest launch here at speed 2.0, with the widest spread at 0.4.
                projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.0F, 0.4F);
                world.m_7967_(projectile);
                if (!player.m_150110_().f_35937_) {
                    // Consumes one core from the first matching stack (main inventory, then offhand), then stops.
                    for (ItemStack is : com.google.common.collect.Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) if (is.m_150930_(ModItems.VOIDIUM_SINGULARITY_CORE.get())) { is.m_41774_(1); break; }
                    // One durability point per shot unless f_35937_ is set. The callback gets the
                    // hand that fired.
                    itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                // Written after the shot, so the 3000 ms window starts from this use.
                itemstack.m_41784_().m_128356_("RangedLastUse", currentTime);
                
                // Sends 60, the 3000 ms gate divided by 50. The cast to ServerPlayer is only
                // reached in the server branch.
                com.obdato.init.ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> (net.minecraft.server.level.ServerPlayer) player), new com.obdato.network.S2CSyncCooldownPacket("Singularity Thrower", 60));
            }
            // Played on both sides at volume 1.0 and pitch 0.5.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.5F);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // No ammo means no shot, no sound and an unchanged timestamp.
        return InteractionResultHolder.m_19100_(itemstack);
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Fixed tooltip text; it reads nothing from the stack.
        tooltip.add(Component.m_237113_("§7Type: §5Singularity Projector"));
        tooltip.add(Component.m_237113_("§7Damage: §f12.0 (Pull)"));
        tooltip.add(Component.m_237113_("§7Abilities: §eArea Crowd Control, Void Gravity"));
        tooltip.add(Component.m_237113_("§8Ammo: Voidium Singularity Core"));
    }
}
