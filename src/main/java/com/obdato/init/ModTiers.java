package com.obdato.init;

import com.obdato.util.ModTags;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;

/**
 * ModTiers - Tool Tier Registry
 *
 * Defines the Xenium, Stellarium, Astrion, Neotron, and Voidium tool tiers.
 */
public class ModTiers {

    // ==================== XENIUM ====================
    /**
     * Xenium Tier: Above Netherite.
     * Efficiency: 10.0
     * Durability: 2400
     * Enchantability: 16
     */
    public static final Tier XENIUM = new ForgeTier(
            5,          // Harvest level
            2400,       // Durability
            10.0f,      // Mining speed (efficiency)
            4.5f,       // Attack damage bonus
            16,         // Enchantability
            ModTags.Blocks.NEEDS_XENIUM_TOOL,
            () -> Ingredient.m_43929_(ModItems.XENIUM_INGOT.get())
    );

    // ==================== STELLARIUM ====================
    /**
     * Stellarium Tier.
     * Efficiency: 11.0 (1.1x Xenium)
     * Durability: 2750 (1.15x Xenium)
     * Enchantability: 20
     */
    public static final Tier STELLARIUM = new ForgeTier(
            6,          // Harvest level
            2750,       // Durability
            11.0f,      // Mining speed
            5.0f,       // Attack damage bonus
            20,         // Enchantability
            ModTags.Blocks.NEEDS_STELLARIUM_TOOL,
            () -> Ingredient.m_43929_(ModItems.STELLARIUM_INGOT.get())
    );

    // ==================== ASTRION ====================
    /**
     * Astrion Tier.
     * Efficiency: 12.0 (1.2x Xenium)
     * Durability: 2600
     * Enchantability: 18
     */
    public static final Tier ASTRION = new ForgeTier(
            7,          // Harvest level
            2600,       // Durability
            12.0f,      // Mining speed
            6.0f,       // Attack damage bonus
            18,         // Enchantability
            ModTags.Blocks.NEEDS_ASTRION_TOOL,
            () -> Ingredient.m_43929_(ModItems.ASTRION_INGOT.get())
    );

    // ==================== NEOTRON ====================
    /**
     * Neotron Tier.
     * Efficiency: 13.0 (1.3x Xenium)
     * Durability: 3200
     * Enchantability: 22
     */
    public static final Tier NEOTRON = new ForgeTier(
            8,          // Harvest level
            3200,       // Durability
            13.0f,      // Mining speed
            5.5f,       // Attack damage bonus
            22,         // Enchantability
            ModTags.Blocks.NEEDS_NEOTRON_TOOL,
            () -> Ingredient.m_43929_(ModItems.NEOTRON_INGOT.get())
    );

    // ==================== VOIDIUM ====================
    /**
     * Voidium Tier: Strongest mining tool tier in the progression.
     * Efficiency: 14.0 (1.4x Xenium)
     * Durability: 4100
     * Enchantability: 25
     */
    public static final Tier VOIDIUM = new ForgeTier(
            9,          // Harvest level
            4100,       // Durability
            14.0f,      // Mining speed
            6.5f,       // Attack damage bonus
            25,         // Enchantability
            ModTags.Blocks.NEEDS_VOIDIUM_TOOL,
            () -> Ingredient.m_43929_(ModItems.VOIDIUM_INGOT.get())
    );

    /**
     * Registers the tier ordering with the Forge TierSortingRegistry.
     */
    public static void init() {
        // The ordering below is Netherite, then XENIUM, then STELLARIUM, then ASTRION, then
        // NEOTRON, then VOIDIUM. Each tier names only the one before it, and every "before" list
        // is empty.
        TierSortingRegistry.registerTier(
                XENIUM,
                new ResourceLocation("obdato", "xenium"),
                List.of(Tiers.NETHERITE),
                List.of()
        );
        // Refers to XENIUM, so it must run after the call above. The same holds for each later
        // call and its predecessor.
        TierSortingRegistry.registerTier(
                STELLARIUM,
                new ResourceLocation("obdato", "stellarium"),
                List.of(XENIUM),
                List.of()
        );
        TierSortingRegistry.registerTier(
                ASTRION,
                new ResourceLocation("obdato", "astrion"),
                List.of(STELLARIUM),
                List.of()
        );
        // The ResourceLocation paths must be unique. They follow the material names used by
        // ModArmorMaterials.
        TierSortingRegistry.registerTier(
                NEOTRON,
                new ResourceLocation("obdato", "neotron"),
                List.of(ASTRION),
                List.of()
        );
        // VOIDIUM sits last in this chain. Any tier added above it would need VOIDIUM in its own
        // "after" list.
        TierSortingRegistry.registerTier(
                VOIDIUM,
                new ResourceLocation("obdato", "voidium"),
                List.of(NEOTRON),
                List.of()
        );
    }
}
