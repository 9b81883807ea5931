/*
 * Makes a sword that can add a bonus surge of 6 damage when a player hits at combo stage 5 or
 * more, and shifts where the blade is drawn in the hand. The combo count comes from
 * MeleeComboTracker and is reset here only when a surge fires. The surge's own 3-second gate is a
 * timestamp in the stack's tag, so each blade stack cools down on its own.
 */
package com.obdato.items;

import com.obdato.events.MeleeComboTracker;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class XeniumBladeItem extends SwordItem {

    public XeniumBladeItem(Tier tier, int attackDamage, float attackSpeed, @Nonnull Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(com.mojang.blaze3d.vertex.PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // The offset is mirrored per arm: the right hand moves by -0.15 on x and the left
                // by +0.15, so the blade moves inward in either hand.
                float sideOffset = (arm == HumanoidArm.RIGHT) ? -0.15f : 0.15f;
                
                // Shift the held blade sideways towards the body, slightly down and forward
                poseStack.m_85837_(sideOffset, -0.05f, 0.05f);
                
                return false; // Vanilla hand transform (like swinging) still applies
            }
        });
    }

    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        // Only players can set off a surge; any other attacker goes straight to the normal hit
        // handling.
        if (attacker instanceof Player) {
            CompoundTag nbt = stack.m_41784_();
            long currentTime = System.currentTimeMillis();
            // A missing key reads as 0, so the timer never blocks the first surge on a fresh
            // stack.
            long lastUse = nbt.m_128454_("EnergyChargeLastUse");

            // Requirement: 5th combo stage -> Energy Surge
            int combo = MeleeComboTracker.getItemCombo(stack);
            // Both gates must pass. After a surge at t=10000 ms, a stage-5 hit at t=12500 gives
            // 2500 < 3000 and is skipped, while one at t=13000 may surge.
            if (combo >= 5 && (currentTime - lastUse) >= 3000) {
                // Trigger Energy Surge on the 5th hit!
                if (attacker.f_19853_.f_46441_.m_188501_() < 0.4F) { // 40% chance to trigger on the final swing
                    target.f_19802_ = 0; // the surge lands within the hit's invulnerability time
                    // The 6 damage comes on top of the normal hit and uses a generic damage
                    // source; the sound plays at the target's position.
                    target.m_6469_(DamageSource.f_19319_, 6.0f);
                    attacker.f_19853_.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12616_, SoundSource.PLAYERS, 1.0f, 2.0f);
                    
                    // The reset and the timestamp happen only when the roll succeeds. On a failed
                    // roll the combo stays at 5 or more, so the next hit rolls again.
                    MeleeComboTracker.resetItemCombo(stack);
                    nbt.m_128356_("EnergyChargeLastUse", currentTime);
                }
            }
        }
        // The inherited hit handling runs on every hit, whether or not a surge fired.
        return super.m_7579_(stack, target, attacker);
    }
}
