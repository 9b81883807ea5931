// Stand-in for the game's class net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Plain armor layer: per worn armor slot it poses the inner (legs) or outer model like the parent,
 * shows that slot's parts, asks the item's IClientItemExtensions.getHumanoidArmorModel for the model
 * to draw, and draws it with the item's armor texture.
 */
public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A inner, outer;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer) {
        super(parent);
        this.inner = inner;
        this.outer = outer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD})
            renderSlot(poseStack, buffers, entity, slot, light, slot == EquipmentSlot.LEGS ? inner : outer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void renderSlot(PoseStack poseStack, MultiBufferSource buffers, T entity, EquipmentSlot slot, int light, A base) {
        ItemStack stack = entity.m_6844_(slot);
        if (!(stack.m_41720_() instanceof ArmorItem armor) || armor.getSlot() != slot) return;
        m_117386_().m_102872_(base);
        showSlot(base, slot);
        HumanoidModel model = IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, base);
        if (model != base) {
            base.m_102872_(model);
            showSlot(model, slot);
        }
        String texture = armor.getArmorTexture(stack, entity, slot, null);
        if (texture == null) {
            ResourceLocation name = new ResourceLocation(armor.m_40401_().m_6082_());
            texture = name.getNamespace() + ":textures/models/armor/" + name.getPath() + "_layer_" + (slot == EquipmentSlot.LEGS ? 2 : 1) + ".png";
        }
        // Drawn once in white with no glint, where the game tints dyeable armor with its colour,
        // adds an overlay texture pass for it and draws enchantment glint.
        model.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110431_(new ResourceLocation(texture))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }

    /** Only the parts the slot covers: head (and hat), body and arms, body and legs, or legs. */
    public static void showSlot(HumanoidModel<?> model, EquipmentSlot slot) {
        model.m_8009_(false);
        switch (slot) {
            case HEAD -> model.f_102808_.f_104207_ = model.f_102809_.f_104207_ = true;
            case CHEST -> model.f_102810_.f_104207_ = model.f_102811_.f_104207_ = model.f_102812_.f_104207_ = true;
            case LEGS -> model.f_102810_.f_104207_ = model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = true;
            case FEET -> model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = true;
            default -> { }
        }
    }
}
