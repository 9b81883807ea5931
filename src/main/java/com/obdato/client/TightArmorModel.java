/*
 * Humanoid armor model offering two layer definitions from the same humanoid mesh, inflated by 0.1
 * for the inner layer and 0.15 for the outer, so the outer shell sits just outside the inner; both
 * use a 64 by 32 texture.
 */
package com.obdato.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class TightArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
    public TightArmorModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createInnerArmorLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(0.1F), 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    public static LayerDefinition createOuterArmorLayer() {
        MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(0.15F), 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
