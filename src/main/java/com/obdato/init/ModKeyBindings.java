/*
 * Declares two client-only key mappings in a shared category, defaulting to V and G, and registers
 * both when Forge posts RegisterKeyMappingsEvent on the mod bus.
 */
package com.obdato.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Dist.CLIENT limits this subscriber to the client, where KeyMapping and the GLFW key codes exist.
 */
@Mod.EventBusSubscriber(modid = "obdato", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ModKeyBindings {

    /**
     * Translation key for the category; both mappings pass it, so they appear together.
     */
    public static final String CATEGORY = "key.categories.obdato";

    public static final KeyMapping ARMOR_ABILITY_KEY = new KeyMapping(
            "key.obdato.armor_ability",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            CATEGORY
    );

    public static final KeyMapping WEAPON_ABILITY_KEY = new KeyMapping(
            "key.obdato.weapon_ability",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            CATEGORY
    );

    @SubscribeEvent
    public static void registerKeyBindings(RegisterKeyMappingsEvent event) {
        // A mapping not passed to the event is not registered.
        event.register(ARMOR_ABILITY_KEY);
        event.register(WEAPON_ABILITY_KEY);
    }
}
