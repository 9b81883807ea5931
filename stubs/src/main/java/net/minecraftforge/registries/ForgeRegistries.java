// Stand-in for Forge's class net.minecraftforge.registries.ForgeRegistries
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("block"));
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"));

    static {
        // Only air and stone are preloaded, whereas Forge's block registry holds every vanilla
        // block.
        BLOCKS.register(new ResourceLocation("air"), Blocks.AIR);
        BLOCKS.register(new ResourceLocation("stone"), Blocks.STONE);
    }
}
