// Stand-in for the game's class net.minecraft.client.renderer.entity.HumanoidMobRenderer
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/** A humanoid mob with the plain armor layer. */
public class HumanoidMobRenderer<T extends Mob> extends MobRenderer<T, HumanoidModel<T>> {
    private final ResourceLocation texture;

    public HumanoidMobRenderer(EntityRendererProvider.Context ctx, ResourceLocation texture) {
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.HUMANOID)), 0.5F);
        this.texture = texture;
        // The game's class adds head, elytra and held-item layers here instead, leaving armor
        // layers to its subclasses.
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(ctx.m_174023_(ModelLayers.INNER_ARMOR)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.OUTER_ARMOR))));
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
