/*
 * Makes a bow-like item that fires a TierProjectileEntity built from a Stellarium Crystal Arrow
 * with 8.0 damage, at most once every 750 ms per stack. Use checks ammo and then the RangedLastUse
 * timestamp. The server alone spawns the projectile, uses ammo and durability, writes the
 * timestamp and sends a cooldown packet. Unlike the other launchers it registers no client
 * extension, so it keeps the default arm pose.
 */
package com.obdato.items.ranged;

import com.obdato.entities.TierProjectileEntity;
import com.obdato.init.ModItems;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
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

public class StellariumStarbowItem extends Item {

    public StellariumStarbowItem(@Nonnull Properties properties) {
        super(properties);
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Always true, which makes Forge skip the usual swing handling for this item.
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@Nonnull Level level, @Nonnull Player player, @Nonnull InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Ammo is waived when the player's f_35937_ flag is set; otherwise one crystal arrow in
        // the inventory is required.
        boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(ModItems.STELLARIUM_CRYSTAL_ARROW.get()));

        if (hasAmmo) {
            long currentTime = System.currentTimeMillis();
            // The tag is fetched once and reused for both reading the timestamp and writing it
            // after the shot.
            CompoundTag nbt = itemstack.m_41784_();
            long lastUse = nbt.m_128454_("RangedLastUse");
            // A missing key reads as 0, so the first shot always passes. A shot at 5000 ms blocks
            // uses until 5750 ms, because 5600 - 5000 = 600 < 750.
            if (currentTime - lastUse < 750) return InteractionResultHolder.m_19100_(itemstack);

            // The client stops here and only plays the sound and returns the result below.
            if (!level.f_46443_) {
                TierProjectileEntity projectile = new TierProjectileEntity(level, player, ModItems.STELLARIUM_CRYSTAL_ARROW.get(), 8.0f);
                // Launch speed 3.5 with spread 0.2, taken from the player's current pitch and yaw.
                projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.5F, 0.2F);
                level.m_7967_(projectile);
                if (!player.m_150110_().f_35937_) {
                    for (ItemStack is : com.google.common.collect.Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) {
                        // One arrow from the first matching stack, main inventory first, then the offhand.
                        if (is.m_150930_(ModItems.STELLARIUM_CRYSTAL_ARROW.get())) { is.m_41774_(1); break; }
                    }
                    // Costs one durability point per shot, skipped under f_35937_; the hand is
                    // passed to the break callback.
                    itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                // The packet below sends 15, the 750 ms gate divided by 50.
                nbt.m_128356_("RangedLastUse", currentTime);
                
                // Visual Cooldown Sync
                com.obdato.init.ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> (net.minecraft.server.level.ServerPlayer) player), new com.obdato.network.S2CSyncCooldownPacket("Stellar Bow", 15));
            }
            // Runs on both sides for every shot that passes the gate.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.2F);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // Without ammo the use fails with no sound and no stored change.
        return InteractionResultHolder.m_19100_(itemstack);
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip, @Nonnull TooltipFlag flag) {
        // The tooltip is fixed text and does not depend on the stack.
        tooltip.add(Component.m_237113_("§7Type: §3Stellar Longbow"));
        tooltip.add(Component.m_237113_("§7Damage: §f8.0"));
        tooltip.add(Component.m_237113_("§7Abilities: §e3-Target Bouncing"));
        tooltip.add(Component.m_237113_("§8Ammo: Stellarium Crystal Arrow"));
    }
}
