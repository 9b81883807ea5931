/*
 * Draws TierProjectileEntity instances in one of two ways, chosen by ammo type. The stellarium
 * crystal arrow gets a hand-built mesh of four crossed quads with the vanilla arrow texture. Any
 * other ammo draws the entity's item through the ItemRenderer taken from the provider context.
 * Both paths first apply the same yaw and pitch rotations, then add their own scaling.
 */
package com.obdato.client;

import com.obdato.entities.TierProjectileEntity;
import com.obdato.init.ModItems;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Renderer for tier-based projectiles. Crystal arrows are drawn as an
 * arrow-style quad mesh; all other projectiles render their item model.
 */
public class TierProjectileRenderer extends EntityRenderer<TierProjectileEntity> {

    /**
     * Taken from the provider context at construction; only renderItem uses it.
     */
    private final ItemRenderer itemRenderer;
    private static final ResourceLocation ARROW_TEXTURE = new ResourceLocation("minecraft",
            "textures/entity/projectiles/arrow.png");

    public TierProjectileRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.itemRenderer = pContext.m_174025_();
    }

    @Override
    public void m_7392_(TierProjectileEntity pEntity, float pEntityYaw, float pPartialTicks,
            com.mojang.blaze3d.vertex.PoseStack pMatrixStack,
            net.minecraft.client.renderer.MultiBufferSource pBuffer, int pPackedLight) {

        // Crystal arrows use the arrow mesh, everything else its item model
        if (pEntity.getAmmoType() == ModItems.STELLARIUM_CRYSTAL_ARROW.get()) {
            renderArrow(pEntity, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        } else {
            renderItem(pEntity, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
        }

        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }

    private void renderItem(TierProjectileEntity pEntity, float pPartialTicks,
            com.mojang.blaze3d.vertex.PoseStack pMatrixStack,
            net.minecraft.client.renderer.MultiBufferSource pBuffer, int pPackedLight) {
        pMatrixStack.m_85836_();
        // Yaw less 90 is applied before pitch; renderArrow repeats the same two rotations, so both
        // paths share one heading.
        pMatrixStack.m_85845_(Vector3f.f_122225_
                .m_122240_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
        pMatrixStack.m_85845_(
                Vector3f.f_122227_.m_122240_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_())));

        if (pEntity.m_7846_().m_150930_(ModItems.STELLARIUM_SPEAR.get())) {
            // Turn the spear 90 degrees so it points along the flight direction
            pMatrixStack.m_85845_(Vector3f.f_122227_.m_122240_(-90.0F));
            // Offset and stretch the item along its length
            pMatrixStack.m_85837_(0.0D, 1.2D, 0.0D);
            // The translate comes before the scale, so the 1.2 offset is in unscaled units; the
            // item is then stretched 3.5 times along its length and 1.3 times across.
            pMatrixStack.m_85841_(1.3F, 3.5F, 1.3F);
        } else {
            pMatrixStack.m_85841_(1.5F, 1.5F, 1.5F);
        }

        itemRenderer.m_174269_(
                pEntity.m_7846_(),
                net.minecraft.client.renderer.block.model.ItemTransforms.TransformType.GROUND,
                pPackedLight,
                net.minecraft.client.renderer.texture.OverlayTexture.f_118083_,
                pMatrixStack,
                pBuffer,
                pEntity.m_19879_());
        pMatrixStack.m_85849_();
    }

    private void renderArrow(TierProjectileEntity entity, float pPartialTicks,
            com.mojang.blaze3d.vertex.PoseStack pMatrixStack,
            net.minecraft.client.renderer.MultiBufferSource pBuffer, int pPackedLight) {
        pMatrixStack.m_85836_();
        pMatrixStack.m_85845_(Vector3f.f_122225_
                .m_122240_(Mth.m_14179_(pPartialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        pMatrixStack.m_85845_(
                Vector3f.f_122227_.m_122240_(Mth.m_14179_(pPartialTicks, entity.f_19860_, entity.m_146909_())));

        // No wobble once shakeTime minus pPartialTicks reaches zero or below; while positive, the
        // angle's size grows with the remaining shake.
        float shake = entity.shakeTime - pPartialTicks;
        if (shake > 0.0F) {
            float shakeAngle = -Mth.m_14031_(shake * 3.0F) * shake;
            pMatrixStack.m_85845_(Vector3f.f_122227_.m_122240_(shakeAngle));
        }

        pMatrixStack.m_85845_(Vector3f.f_122223_.m_122240_(45.0F));

        // Each quad runs -6 to 6 by -2 to 2 mesh units, so after scaling it spans 0.675 by 0.225
        // blocks. The -4 shift comes after the scale, so it moves the mesh 0.225 blocks back along
        // its x axis.
        float arrowScale = 0.05625F;
        pMatrixStack.m_85841_(arrowScale, arrowScale, arrowScale);
        pMatrixStack.m_85837_(-4.0D, 0.0D, 0.0D);

        com.mojang.blaze3d.vertex.VertexConsumer vertexConsumer = pBuffer
                .m_6299_(net.minecraft.client.renderer.RenderType.m_110452_(ARROW_TEXTURE));

        // These first reads are replaced inside the loop before any vertex is emitted.
        com.mojang.math.Matrix4f matrix4f = pMatrixStack.m_85850_().m_85861_();
        com.mojang.math.Matrix3f normalMatrix = pMatrixStack.m_85850_().m_85864_();

        // Four shaft quads, each a quarter turn around the arrow's axis
        for (int i = 0; i < 4; i++) {
            // Rotations accumulate, so the four quads sit a quarter, half, three quarters and a
            // full turn past the earlier 45, each read into fresh matrices.
            pMatrixStack.m_85845_(Vector3f.f_122223_.m_122240_(90.0F));
            com.mojang.blaze3d.vertex.PoseStack.Pose yawPose = pMatrixStack.m_85850_();
            matrix4f = yawPose.m_85861_();
            normalMatrix = yawPose.m_85864_();

            // Each quad maps u 0 to 0.5 and v 0 to 0.15625 of the arrow texture, with the local
            // normal (0, 1, 0).
            vertex(matrix4f, normalMatrix, vertexConsumer, -6, -2, 0, 0.0F, 0.0F, 0, 1, 0, pPackedLight);
            vertex(matrix4f, normalMatrix, vertexConsumer, 6, -2, 0, 0.5F, 0.0F, 0, 1, 0, pPackedLight);
            vertex(matrix4f, normalMatrix, vertexConsumer, 6, 2, 0, 0.5F, 0.15625F, 0, 1, 0, pPackedLight);
            vertex(matrix4f, normalMatrix, vertexConsumer, -6, 2, 0, 0.0F, 0.15625F, 0, 1, 0, pPackedLight);
        }

        pMatrixStack.m_85849_();
    }

    /**
     * Writes one opaque white vertex; the int position and normal components widen to float.
     */
    public void vertex(@javax.annotation.Nonnull com.mojang.math.Matrix4f pMatrix,
            @javax.annotation.Nonnull com.mojang.math.Matrix3f pNormals,
            @javax.annotation.Nonnull com.mojang.blaze3d.vertex.VertexConsumer pConsumer,
            int pX, int pY, int pZ,
            float pU, float pV,
            int pNormalX, int pNormalY, int pNormalZ,
            int pPackedLight) {
        pConsumer.m_85982_(pMatrix, pX, pY, pZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(pU, pV)
                .m_86008_(net.minecraft.client.renderer.texture.OverlayTexture.f_118083_)
                .m_85969_(pPackedLight)
                .m_85977_(pNormals, pNormalX, pNormalY, pNormalZ)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(
            @javax.annotation.Nonnull TierProjectileEntity pEntity) {
        // The arrow texture is returned for every entity, including those drawn from their item
        // model.
        return ARROW_TEXTURE;
    }
}
