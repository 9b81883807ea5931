/*
 * Makes a rapid-fire launcher that shoots a TierProjectileEntity built from a Xenium Energy Cell
 * with 6.0 damage, once every 250 ms per stack. Each use checks for ammo and the RangedLastUse
 * timestamp on both sides. Only the server spawns the shot, uses a cell and a durability point,
 * stamps the time and sends the cooldown packet, while the sound comes from both sides. Because
 * the gate is short, ammo and durability run down fastest with this item.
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

public class XeniumBlasterItem extends Item {
    public XeniumBlasterItem(@Nonnull Properties p) { super(p); }
    /**
     * Always true, so Forge skips the usual swing handling for this item.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return true; }
    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> c) {
        c.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity e, InteractionHand h, ItemStack s) {
                // Every holder, hand and stack gets the crossbow pose.
                return HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        });
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Ammo counts as present when f_35937_ is set; otherwise one energy cell in the inventory
        // is needed.
        boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(ModItems.XENIUM_ENERGY_CELL.get()));
        
        if (hasAmmo) {
            long currentTime = System.currentTimeMillis();
            long lastUse = itemstack.m_41784_().m_128454_("RangedLastUse");
            // The 250 ms gate allows at most four shots per second. For example, a shot at 1000 ms
            // refuses a use at 1200 ms but allows one at 1250 ms. A missing key reads as 0, so a
            // fresh stack fires at once.
            if (currentTime - lastUse < 250) return InteractionResultHolder.m_19100_(itemstack);

            // The client only passes the checks and plays the sound; the rest is server work.
            if (!world.f_46443_) {
                TierProjectileEntity projectile = new TierProjectileEntity(world, player, ModItems.XENIUM_ENERGY_CELL.get(), 6.0f);
                // Speed 3.5 with spread 0.5, the loosest aim of these launchers.
                projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 3.5F, 0.5F);
                world.m_7967_(projectile);
                if (!player.m_150110_().f_35937_) {
                    // One cell from the first matching stack, main inventory first, then the offhand.
                    for (ItemStack is : com.google.common.collect.Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) if (is.m_150930_(ModItems.XENIUM_ENERGY_CELL.get())) { is.m_41774_(1); break; }
                    // One durability point per shot unless f_35937_ is set; the callback receives
                    // the hand that fired.
                    itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                // Stamping here starts the next 250 ms window on this stack.
                itemstack.m_41784_().m_128356_("RangedLastUse", currentTime);
                
                // Sends 5, the 250 ms gate divided by 50, to the firing player only.
                com.obdato.init.ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> (net.minecraft.server.level.ServerPlayer) player), new com.obdato.network.S2CSyncCooldownPacket("Xenium Blaster", 5));
            }
            // Not limited to one side, so it sounds on both client and server for each accepted
            // shot.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.5F);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // Without ammo the use fails with no sound and no tag change.
        return InteractionResultHolder.m_19100_(itemstack);
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Fixed tooltip text, the same for every stack.
        tooltip.add(Component.m_237113_("§7Type: §bFast Plasma Blaster"));
        tooltip.add(Component.m_237113_("§7Damage: §f6.0"));
        tooltip.add(Component.m_237113_("§7Abilities: §eRapid Fire, High Velocity"));
        tooltip.add(Component.m_237113_("§8Ammo: Xenium Energy Cell"));
    }
}
