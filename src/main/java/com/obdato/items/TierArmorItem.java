/*
 * Defines armor whose look comes from custom client models. For players and armor stands it
 * returns one cached model that draws nothing; for any other wearer it builds a fresh
 * TightArmorModel, using the inner layer for leggings and the outer layer otherwise. Textures are
 * built from the material's name, with layer 2 for leggings and 1 for other slots.
 */
package com.obdato.items;

import java.util.function.Consumer;

import javax.annotation.Nonnull;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class TierArmorItem extends ArmorItem {

    public TierArmorItem(@Nonnull ArmorMaterial material, @Nonnull EquipmentSlot slot,
            @Nonnull Properties properties) {
        super(material, slot, properties);
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created on first use and then shared by every player and armor stand drawn through
            // this extensions instance.
            private net.minecraft.client.model.HumanoidModel<?> noOpModel;

            @Override
            public net.minecraft.client.model.HumanoidModel<?> getHumanoidArmorModel(
                    net.minecraft.world.entity.LivingEntity entityLiving, ItemStack itemStack,
                    EquipmentSlot armorSlot,
                    net.minecraft.client.model.HumanoidModel<?> defaultModel) {

                if (entityLiving instanceof net.minecraft.world.entity.player.Player ||
                        entityLiving instanceof net.minecraft.world.entity.decoration.ArmorStand) {

                    if (noOpModel == null) {
                        net.minecraft.client.model.geom.EntityModelSet modelSet = net.minecraft.client.Minecraft
                                .m_91087_().m_167973_();
                        noOpModel = new net.minecraft.client.model.HumanoidModel<net.minecraft.world.entity.LivingEntity>(
                                modelSet.m_171103_(com.obdato.ObdaTo.TIGHT_OUTER_ARMOR)) {
                            @Override
                            public void m_7695_(com.mojang.blaze3d.vertex.PoseStack poseStack,
                                    com.mojang.blaze3d.vertex.VertexConsumer vertexConsumer, int packedLight,
                                    int packedOverlay, float red, float green, float blue, float alpha) {
                                // Do absolutely nothing so standard armor textures never render.
                            }
                        };
                    }
                    return noOpModel;
                }

                // No caching on this path: each call builds a new TightArmorModel from the model
                // set.
                net.minecraft.client.model.geom.EntityModelSet modelSet = net.minecraft.client.Minecraft.m_91087_()
                        .m_167973_();
                if (armorSlot == EquipmentSlot.LEGS) {
                    return new com.obdato.client.TightArmorModel<>(
                            modelSet.m_171103_(com.obdato.ObdaTo.TIGHT_INNER_ARMOR));
                } else {
                    return new com.obdato.client.TightArmorModel<>(
                            modelSet.m_171103_(com.obdato.ObdaTo.TIGHT_OUTER_ARMOR));
                }
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, net.minecraft.world.entity.Entity entity, EquipmentSlot slot,
            String type) {
        String materialName = this.m_40401_().m_6082_();
        // The material name must contain a colon, or index 1 of the split does not exist and
        // ArrayIndexOutOfBoundsException is thrown; a name such as ns:steel in the LEGS slot gives
        // ns:textures/models/armor/steel_layer_2.png.
        String domain = materialName.split(":")[0];
        String path = materialName.split(":")[1];

        // The type argument plays no part, so every overlay variant gets the same path.
        int layer = slot == EquipmentSlot.LEGS ? 2 : 1;

        return String.format("%s:textures/models/armor/%s_layer_%d.png", domain, path, layer);
    }
}
