// Stand-in for the game's class net.minecraft.client.renderer.entity.ArmorStandRenderer
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.ArmorStand;

public class ArmorStandRenderer extends LivingEntityRenderer<ArmorStand, HumanoidModel<ArmorStand>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/armorstand/wood.png");

    public ArmorStandRenderer(EntityRendererProvider.Context ctx) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.ARMOR_STAND)), 0.0F);
        // Only the armor layer is added; the game's renderer also adds held-item, elytra and head
        // layers.
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(ctx.m_174023_(ModelLayers.INNER_ARMOR)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.OUTER_ARMOR))));
    }

    @Override
    public ResourceLocation m_5478_(ArmorStand entity) {
        return TEXTURE;
    }
}
