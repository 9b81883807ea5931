// Stand-in for the game's class net.minecraft.client.renderer.entity.ItemRenderer
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Draws an item as one flat 16x16x1-pixel box with its item texture and records what was drawn. */
public class ItemRenderer {
    private static final ModelPart.Cube FLAT = new ModelPart.Cube(0, 0, -8, -8, -0.5F, 16, 16, 1, 0, 16, 16);
    public final List<String> drawn = new ArrayList<>();

    public void m_174269_(ItemStack stack, ItemTransforms.TransformType transform, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, int seed) {
        if (stack.m_41619_()) return;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        float[] at = poseStack.m_85850_().m_85861_().transform(0, 0, 0);
        // The transform type and seed are only recorded and never change the pose, where the game
        // applies the model's display transform for the type.
        drawn.add(String.format("%s %s seed %d at (%.2f, %.2f, %.2f)", key, transform, seed, at[0], at[1], at[2]));
        ResourceLocation texture = new ResourceLocation(key.getNamespace(), "textures/item/" + key.getPath() + ".png");
        FLAT.compile(poseStack.m_85850_(), buffers.m_6299_(RenderType.m_110452_(texture)), light, overlay, 1, 1, 1, 1);
    }
}
