// Stand-in for the game's class net.minecraft.client.model.HumanoidModel
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final float PI = (float) Math.PI;
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    public ArmPose leftArmPose = ArmPose.EMPTY, rightArmPose = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** createMesh: head, hat, body, arms and legs of a 32-pixel-tall figure */
    public static MeshDefinition m_170681_(CubeDeformation def, float y) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).addBox(-4, -8, -4, 8, 8, 8, def), PartPose.m_171419_(0, y, 0));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).addBox(-4, -8, -4, 8, 8, 8, def.extend(0.5F)), PartPose.m_171419_(0, y, 0));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).addBox(-4, 0, -2, 8, 12, 4, def), PartPose.m_171419_(0, y, 0));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).addBox(-3, -2, -2, 4, 12, 4, def), PartPose.m_171419_(-5, 2 + y, 0));
        // The left arm and left leg are not mirrored here, unlike the game's mesh, which flips
        // their UVs.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).addBox(-1, -2, -2, 4, 12, 4, def), PartPose.m_171419_(5, 2 + y, 0));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).addBox(-2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(-1.9F, 12 + y, 0));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).addBox(-2, 0, -2, 4, 12, 4, def), PartPose.m_171419_(1.9F, 12 + y, 0));
        return mesh;
    }

    /**
     * Unlike the game's model, this ignores the entity and ageInTicks: there is no idle arm bob
     * and no crouching, riding or swimming pose, and the attack swing only tilts the right arm
     * instead of turning the body with the main arm.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = netHeadYaw * PI / 180;
        f_102808_.f_104203_ = headPitch * PI / 180;
        float walk = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102811_.f_104203_ = -walk;
        f_102812_.f_104203_ = walk;
        f_102813_.f_104203_ = walk * 1.4F;
        f_102814_.f_104203_ = -walk * 1.4F;
        f_102811_.f_104204_ = f_102812_.f_104204_ = f_102811_.f_104205_ = f_102812_.f_104205_ = 0;
        poseArm(rightArmPose, f_102811_, -1);
        poseArm(leftArmPose, f_102812_, 1);
        if (attackTime > 0) f_102811_.f_104203_ -= (float) Math.sin(attackTime * PI) * 1.2F;
        f_102809_.copyFrom(f_102808_);
    }

    /** Raises the arm for the pose; side is -1 for the right arm, 1 for the left. */
    private void poseArm(ArmPose pose, ModelPart arm, int side) {
        switch (pose) {
            case ITEM -> arm.f_104203_ = arm.f_104203_ * 0.5F - PI / 10;
            case THROW_SPEAR -> arm.f_104203_ = arm.f_104203_ * 0.5F - PI;
            case CROSSBOW_HOLD -> {
                arm.f_104203_ = -PI / 2 + f_102808_.f_104203_ + 0.1F;
                arm.f_104204_ = f_102808_.f_104204_ - side * 0.3F;
            }
            default -> { }
        }
    }

    List<ModelPart> parts() {
        return List.of(f_102808_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : parts()) p.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
    }

    /** copyPropertiesTo: swing, arm poses and part poses */
    public void m_102872_(HumanoidModel<T> other) {
        other.attackTime = attackTime;
        other.leftArmPose = leftArmPose;
        other.rightArmPose = rightArmPose;
        List<ModelPart> to = other.parts(), from = parts();
        for (int i = 0; i < 7; i++) to.get(i).copyFrom(from.get(i));
    }

    public void m_8009_(boolean visible) {
        for (ModelPart p : parts()) p.f_104207_ = visible;
    }

    /**
     * The game's enum also has BLOCK, BOW_AND_ARROW, CROSSBOW_CHARGE and SPYGLASS.
     */
    public enum ArmPose { EMPTY, ITEM, THROW_SPEAR, CROSSBOW_HOLD }
}
