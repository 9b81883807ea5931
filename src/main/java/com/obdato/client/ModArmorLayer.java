package com.obdato.client;

import com.obdato.ObdaTo;
import com.obdato.items.TierArmorItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nonnull;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Draws worn tier armor with the tight models on players and armor stands, whose own armor layer
 * draws nothing for these items. The legs slot uses the inner model and every other slot the outer
 * one, so leggings sit under the chestplate and boots.
 */
public class ModArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {

    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    private final TightArmorModel<T> innerModel;
    private final TightArmorModel<T> outerModel;

    /**
     * Both layers must have been registered in onRegisterLayers before the renderers are built, or
     * baking throws.
     */
    public ModArmorLayer(RenderLayerParent<T, M> parent, EntityModelSet modelSet) {
        super(parent);
        this.innerModel = new TightArmorModel<>(modelSet.m_171103_(ObdaTo.TIGHT_INNER_ARMOR));
        this.outerModel = new TightArmorModel<>(modelSet.m_171103_(ObdaTo.TIGHT_OUTER_ARMOR));
    }

    @Override
    public void m_6494_(@Nonnull PoseStack poseStack, @Nonnull MultiBufferSource buffer, int packedLight,
            @Nonnull T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
            float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : ARMOR_SLOTS) {
            renderPiece(poseStack, buffer, entity, slot, packedLight);
        }
    }

    /**
     * Slots holding anything other than a TierArmorItem are left to the other layers.
     */
    private void renderPiece(PoseStack poseStack, MultiBufferSource buffer, T entity, EquipmentSlot slot,
            int packedLight) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof TierArmorItem armorItem)) return;

        TightArmorModel<T> model = slot == EquipmentSlot.LEGS ? innerModel : outerModel;
        // Copy the parent's pose first, so the armor follows the head turn, arm poses and swing.
        this.m_117386_().m_102872_(model);
        setPartVisibility(model, slot);

        // The item builds the path from its material: layer 2 for legs, layer 1 otherwise.
        ResourceLocation texture = new ResourceLocation(armorItem.getArmorTexture(stack, entity, slot, null));
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110431_(texture));
        model.m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Shows only the parts the slot covers: the head and hat for the helmet, the body and arms for
     * the chestplate, the body and legs for the leggings, the legs for the boots.
     */
    private void setPartVisibility(TightArmorModel<T> model, EquipmentSlot slot) {
        model.m_8009_(false);
        switch (slot) {
            case HEAD -> {
                model.f_102808_.f_104207_ = true;
                model.f_102809_.f_104207_ = true;
            }
            case CHEST -> {
                model.f_102810_.f_104207_ = true;
                model.f_102811_.f_104207_ = true;
                model.f_102812_.f_104207_ = true;
            }
            case LEGS -> {
                model.f_102810_.f_104207_ = true;
                model.f_102813_.f_104207_ = true;
                model.f_102814_.f_104207_ = true;
            }
            case FEET -> {
                model.f_102813_.f_104207_ = true;
                model.f_102814_.f_104207_ = true;
            }
            default -> {
            }
        }
    }
}
