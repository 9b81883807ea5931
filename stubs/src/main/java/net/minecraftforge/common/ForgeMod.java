// Stand-in for Forge's class net.minecraftforge.common.ForgeMod
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    /** A player's block and entity reach. */
    public static final RegistryObject<Attribute> REACH_DISTANCE = RegistryObject.of(new ResourceLocation("forge", "reach_distance"),
            new RangedAttribute("forge.reach_distance", 4.5, 0, 1024));
}
