/*
 * Makes a launcher that, when used, fires a TierProjectileEntity built from an Astrion Charge Orb
 * with 10.0 damage, at most once every 2 seconds per stack. The ammo check, the cooldown gate and
 * the sound run on both client and server. Spawning, ammo and durability use, the timestamp write
 * and the cooldown packet to the firing player happen only in the server branch. The timestamp is
 * stored in the stack's tag under RangedLastUse, so the cooldown follows the item, not the player.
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

public class AstrionPulseLauncherItem extends Item {
    public AstrionPulseLauncherItem(@Nonnull Properties p) { super(p); }

    /**
     * Returns true for every swing, which tells Forge to skip the usual swing handling for this
     * item.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return true; }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> c) {
        c.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity e, InteractionHand h, ItemStack s) {
                // Every holder, hand and stack gets the two-handed crossbow pose, whatever state
                // the item is in.
                return HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        });
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Ammo is not needed when the player's f_35937_ ability flag is set; otherwise one orb
        // anywhere in the inventory is enough.
        boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(ModItems.ASTRION_CHARGE_ORB.get()));
        
        if (hasAmmo) {
            long currentTime = System.currentTimeMillis();
            long lastUse = itemstack.m_41784_().m_128454_("RangedLastUse");
            // A missing timestamp reads as 0, so a new stack fires at once. With a last shot at
            // 10000 ms, a use at 11500 ms gives 1500 < 2000 and is refused.
            if (currentTime - lastUse < 2000) return InteractionResultHolder.m_19100_(itemstack);

            // The client still passes the checks above, so it plays the sound and reports success,
            // but it never spawns or consumes anything.
            if (!world.f_46443_) {
                TierProjectileEntity projectile = new TierProjectileEntity(world, player, ModItems.ASTRION_CHARGE_ORB.get(), 10.0f);
                // Aims along the player's pitch and yaw with speed 2.5 and spread 0.3.
                projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 0.3F);
                world.m_7967_(projectile);
                if (!player.m_150110_().f_35937_) {
                    // Takes one orb from the first matching stack, main inventory first, then the offhand.
                    for (ItemStack is : com.google.common.collect.Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) if (is.m_150930_(ModItems.ASTRION_CHARGE_ORB.get())) { is.m_41774_(1); break; }
                    // Costs one durability point per shot, skipped along with ammo use under
                    // f_35937_. The callback is given the hand that fired.
                    itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                // The timestamp is written after firing. The packet below sends 40, which is the
                // 2000 ms gate divided by 50.
                itemstack.m_41784_().m_128356_("RangedLastUse", currentTime);
                
                // Visual Cooldown Sync
                com.obdato.init.ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> (net.minecraft.server.level.ServerPlayer) player), new com.obdato.network.S2CSyncCooldownPacket("Pulse Launcher", 40));
            }
            // This line is not limited to one side, so it runs on both client and server for every
            // shot that passes the gate.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11923_, SoundSource.PLAYERS, 1.0F, 0.8F);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // Without ammo nothing fires, no sound plays and the stored timestamp is left unchanged.
        return InteractionResultHolder.m_19100_(itemstack);
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip lines are fixed text and do not read the stack or its cooldown.
        tooltip.add(Component.m_237113_("§7Type: §6Heavy Pulse Launcher"));
        tooltip.add(Component.m_237113_("§7Damage: §f10.0 (Area)"));
        tooltip.add(Component.m_237113_("§7Abilities: §eExplosive Impacts"));
        tooltip.add(Component.m_237113_("§8Ammo: Astrion Charge Orb"));
    }
}
