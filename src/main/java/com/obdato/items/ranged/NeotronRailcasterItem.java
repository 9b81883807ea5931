/*
 * Makes a launcher that fires a TierProjectileEntity built from a Neotron Rail Spike with 14.0
 * damage, limited to one shot every 1.5 seconds per stack. Using it checks for ammo and then
 * checks the RangedLastUse timestamp in the stack's tag. Only on the server does it spawn the
 * projectile, use ammo and durability, stamp the time and send a cooldown packet to the player.
 * The sound and the returned result come from both sides, so the client reacts at once.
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

public class NeotronRailcasterItem extends Item {
    public NeotronRailcasterItem(@Nonnull Properties p) { super(p); }

    /**
     * Every swing returns true, so Forge skips the usual swing handling for this item.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return true; }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> c) {
        c.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity e, InteractionHand h, ItemStack s) {
                // Always uses the crossbow pose, whatever the holder, hand or stack.
                return HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }
        });
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // A set f_35937_ flag counts as having ammo; otherwise at least one spike must be
        // somewhere in the inventory.
        boolean hasAmmo = player.m_150110_().f_35937_ || player.m_150109_().m_36063_(new ItemStack(ModItems.NEOTRON_RAIL_SPIKE.get()));
        
        if (hasAmmo) {
            long currentTime = System.currentTimeMillis();
            long lastUse = itemstack.m_41784_().m_128454_("RangedLastUse");
            // A fresh stack has no key, reads 0 and fires. A last shot at 20000 ms with a use at
            // 21200 ms gives 1200 < 1500, so the use is refused.
            if (currentTime - lastUse < 1500) return InteractionResultHolder.m_19100_(itemstack);

            // Only the server spawns, consumes and stamps; the client only runs the checks and the
            // sound.
            if (!world.f_46443_) {
                TierProjectileEntity projectile = new TierProjectileEntity(world, player, ModItems.NEOTRON_RAIL_SPIKE.get(), 14.0f);
                // Speed 5.0 with spread 0.1 sends the fastest and tightest shot of these
                // launchers.
                projectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 5.0F, 0.1F);
                world.m_7967_(projectile);
                if (!player.m_150110_().f_35937_) {
                    // Removes one spike from the first matching stack (main inventory, then offhand) and stops
                    // there.
                    for (ItemStack is : com.google.common.collect.Iterables.concat(player.m_150109_().f_35974_, player.m_150109_().f_35976_)) if (is.m_150930_(ModItems.NEOTRON_RAIL_SPIKE.get())) { is.m_41774_(1); break; }
                    // One durability point per shot, except under f_35937_. The callback receives
                    // the hand that fired.
                    itemstack.m_41622_(1, player, p -> p.m_21190_(hand));
                }
                // Stamping after the shot starts the 1500 ms window that the gate above checks.
                itemstack.m_41784_().m_128356_("RangedLastUse", currentTime);
                
                // Sends 30, the 1500 ms gate divided by 50, to the player who fired. The cast
                // holds because this runs only in the server branch.
                com.obdato.init.ModPacketHandler.INSTANCE.send(net.minecraftforge.network.PacketDistributor.PLAYER.with(() -> (net.minecraft.server.level.ServerPlayer) player), new com.obdato.network.S2CSyncCooldownPacket("Railcaster", 30));
            }
            // Plays on both sides at volume 0.5 and pitch 2.0.
            world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12089_, SoundSource.PLAYERS, 0.5F, 2.0F);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        // No ammo: no shot, no sound and no timestamp change.
        return InteractionResultHolder.m_19100_(itemstack);
    }
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Fixed text; nothing here reads the stack or its state.
        tooltip.add(Component.m_237113_("§7Type: §eKinetic Railcaster"));
        tooltip.add(Component.m_237113_("§7Damage: §f14.0"));
        tooltip.add(Component.m_237113_("§7Abilities: §eIgnores Armor, Extreme Velocity, 5-Target Rail Piercing"));
        tooltip.add(Component.m_237113_("§8Ammo: Neotron Rail Spike"));
    }
}
