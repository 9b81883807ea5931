/*
 * Renders void wisps with the baked VoidWispModel layer, the void_wisp texture and a shadow radius
 * of 0, and enlarges the pose before drawing.
 */
package com.obdato.client;

import com.obdato.entities.VoidWispEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class VoidWispRenderer extends MobRenderer<VoidWispEntity, VoidWispModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("obdato",
            "textures/entity/void_wisp.png");

    public VoidWispRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new VoidWispModel(ctx.m_174023_(VoidWispModel.LAYER_LOCATION)), 0.0f);
    }

    @Override
    public ResourceLocation m_5478_(@Nonnull VoidWispEntity entity) {
        return TEXTURE;
    }

    /**
     * A 1.2 scale turns the 4-unit core into 4.8 units and puts the plates' outer faces 3.6 units
     * from the center instead of 3.
     */
    @Override
    protected void m_7546_(@Nonnull VoidWispEntity entity, @Nonnull PoseStack poseStack,
            float partialTick) {
        // Render slightly larger than the model's base size
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
    }
}
