/*
 * Models the void wisp as one 4-unit cube named core, with six thin plates attached to its faces
 * as children, plus nine empty root parts. createBodyLayer defines this mesh on a 32 by 32
 * texture, and the constructor binds only core. m_6973_ bobs and turns core from ageInTicks, and
 * m_7695_ draws core, which carries the plates with it.
 */
package com.obdato.client;

import com.obdato.entities.VoidWispEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nonnull;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class VoidWispModel extends EntityModel<VoidWispEntity> {

    @Nonnull
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("obdato", "void_wisp"), "main");

    /**
     * The only part held; the plates move and draw through it.
     */
    private final ModelPart core;

    public VoidWispModel(@Nonnull ModelPart root) {
        // Only the "core" part is bound; the aura parts are its children
        this.core = root.m_171324_("core");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // A single 4x4x4 inner core. All aura plates are child parts of this.
        PartDefinition core = root.m_171599_("core", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                .m_171481_(-2.0F, -2.0F, -2.0F, 4.0F, 4.0F, 4.0F),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        // Thin outer plates, one on each face of the core
        core.m_171599_("aura_top", CubeListBuilder.m_171558_()
                .m_171514_(16, 0)
                .m_171481_(-1.5F, -3.0F, -1.5F, 3.0F, 1.0F, 3.0F),
                PartPose.f_171404_);
        // Each plate is 3 by 3 across and 1 thick, flush on a face: the core spans -2 to 2 on
        // every axis, so this plate covers y 2 to 3 and the top one y -3 to -2.
        core.m_171599_("aura_bottom", CubeListBuilder.m_171558_()
                .m_171514_(16, 4)
                .m_171481_(-1.5F, 2.0F, -1.5F, 3.0F, 1.0F, 3.0F),
                PartPose.f_171404_);
        core.m_171599_("aura_front", CubeListBuilder.m_171558_()
                .m_171514_(16, 8)
                .m_171481_(-1.5F, -1.5F, -3.0F, 3.0F, 3.0F, 1.0F),
                PartPose.f_171404_);
        core.m_171599_("aura_back", CubeListBuilder.m_171558_()
                .m_171514_(16, 12)
                .m_171481_(-1.5F, -1.5F, 2.0F, 3.0F, 3.0F, 1.0F),
                PartPose.f_171404_);
        core.m_171599_("aura_left", CubeListBuilder.m_171558_()
                .m_171514_(24, 0)
                .m_171481_(-3.0F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F),
                PartPose.f_171404_);
        // The x plates cover -3 to -2 and 2 to 3; the z plates above cover the same ranges on z.
        core.m_171599_("aura_right", CubeListBuilder.m_171558_()
                .m_171514_(24, 6)
                .m_171481_(2.0F, -1.5F, -1.5F, 1.0F, 3.0F, 3.0F),
                PartPose.f_171404_);

        // Orb and trail parts are empty placeholders without any cubes
        root.m_171599_("orb_left", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("orb_right", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("trail_a", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("orb_top", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("orb_bottom", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("orb_front", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("orb_back", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("trail_b", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("trail_c", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        // Texture size 32 by 32; the UV offsets above reach column 24.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(@Nonnull VoidWispEntity entity,
            float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Float and spin the entire inner core. All 6 outer aura plates
        // rotate with it because they are all children of 'core'.
        float bob = (float) Math.sin(ageInTicks * 0.2F) * 1.5F;
        // The bob swings the core between y 10.5 and 13.5 around the 12 set in createBodyLayer, so
        // both numbers must change together. At 0.2 per tick the cycle repeats about every 31.4
        // ticks.
        this.core.f_104201_ = 12.0F + bob;
        // The three angle fields on core grow linearly with ageInTicks, at 0.1, 0.05 and 0.08 per
        // tick.
        this.core.f_104204_ = ageInTicks * 0.1F;
        this.core.f_104203_ = ageInTicks * 0.05F;
        this.core.f_104205_ = ageInTicks * 0.08F;
    }

    /**
     * Color and overlay pass straight to core, so any tint reaches the plates too.
     */
    @Override
    public void m_7695_(@Nonnull PoseStack poseStack, @Nonnull VertexConsumer buffer,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Render the core; its aura children are rendered along with it.
        // The empty orb and trail parts are never rendered.
        this.core.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
