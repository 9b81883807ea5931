/*
 * Hides parts of the player model before each living-entity render, for each armor slot holding
 * armor whose material name contains one of five substrings. onRenderLiving runs on the game bus
 * on the client only and checks each slot through isModdedArmor. For every matching slot it sets
 * the visibility flag f_104207_ to false on the related model parts.
 */
package com.obdato.client;

import javax.annotation.Nonnull;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "obdato", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientArmorEvents {

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<? extends LivingEntity, ?> event) {
        // Non-player entities, and renderers whose model is not a PlayerModel, are skipped.
        if (!(event.getEntity() instanceof Player player)) return;

        if (!(event.getRenderer().m_7200_() instanceof PlayerModel<?> model)) return;

        // Hide vanilla overlay parts if modded armor is worn in those slots
        if (isModdedArmor(player, EquipmentSlot.HEAD)) {
            model.f_102809_.f_104207_ = false; // Hat layer
        }

        if (isModdedArmor(player, EquipmentSlot.CHEST)) {
            // Jacket and sleeve layers
            model.f_103378_.f_104207_ = false;
            model.f_103374_.f_104207_ = false;
            model.f_103375_.f_104207_ = false;
        }

        if (isModdedArmor(player, EquipmentSlot.LEGS)) {
            // Pants layers
            model.f_103376_.f_104207_ = false;
            model.f_103377_.f_104207_ = false;
        }

        if (isModdedArmor(player, EquipmentSlot.FEET)) {
            model.f_103376_.f_104207_ = false; // Boots hide legs too
            model.f_103377_.f_104207_ = false;
        }
    }

    private static boolean isModdedArmor(@Nonnull Player player, @Nonnull EquipmentSlot slot) {
        ItemStack stack = player.m_6844_(slot);
        // Empty slots and non-armor items count as not modded.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof ArmorItem armorItem)) return false;

        // This is a substring match on the material name, so any material whose name contains,
        // say, "voidium" anywhere qualifies.
        String materialName = armorItem.m_40401_().m_6082_();
        return materialName.contains("xenium") || materialName.contains("stellarium") ||
                materialName.contains("astrion") || materialName.contains("neotron") ||
                materialName.contains("voidium");
    }
}
