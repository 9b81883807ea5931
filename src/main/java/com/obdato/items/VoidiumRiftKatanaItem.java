/*
 * Defines a katana that adds 1.0 reach in the main hand and, on each hit, deals 8.0f more damage
 * on top of the normal hit. Player hits are then passed to KatanaAbilityHandler; non-players deal
 * the extra damage with the source f_19319_ instead.
 */
package com.obdato.items;

import com.obdato.events.KatanaAbilityHandler;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.client.player.LocalPlayer;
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

public class VoidiumRiftKatanaItem extends SwordItem {

    public VoidiumRiftKatanaItem(Tier tier, int attackDamage, float attackSpeed, @Nonnull Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm,
                    ItemStack stack, float partialTick,
                    float equipProcess, float swingProcess) {
                // Offsets the held item by -0.15f for the right arm and 0.15f for the left, then
                // returns false so the default hand transform still runs.
                float sideOffset = arm == HumanoidArm.RIGHT ? -0.15f : 0.15f;
                poseStack.m_85837_(sideOffset, -0.05f, 0.05f);
                return false;
            }
        });
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots get the parent's modifiers unchanged; the main hand copies them and adds a
        // fixed-UUID 1.0 reach modifier, so repeated calls give the same modifier identity.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(super.m_7167_(slot));
            builder.put(
                    net.minecraftforge.common.ForgeMod.REACH_DISTANCE.get(),
                    new AttributeModifier(
                            java.util.UUID.fromString("70772318-d515-4a60-b874-25dec3b342ac"),
                            "Weapon modification",
                            1.0D,
                            AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return super.m_7167_(slot);
    }

    @Override
    public boolean m_7579_(@Nonnull ItemStack stack, @Nonnull LivingEntity target, @Nonnull LivingEntity attacker) {
        if (attacker instanceof Player player) {
            // This 8 damage comes on top of the normal hit, so the hit's invulnerability time is
            // cleared first. There is no side check, so it runs wherever this method is called.
            target.f_19802_ = 0;
            target.m_6469_(net.minecraft.world.damagesource.DamageSource.m_19344_(player), 8.0f);
            // Runs after the extra damage, so the handler is called with the target already hit by
            // the 8.0f.
            KatanaAbilityHandler.onKatanaHit(player, target);
        } else {
            // Cleared here too, for the same reason as in the player branch.
            target.f_19802_ = 0;
            target.m_6469_(net.minecraft.world.damagesource.DamageSource.f_19319_, 8.0f);
        }
        // The parent call comes last, after both extra effects.
        return super.m_7579_(stack, target, attacker);
    }
}
