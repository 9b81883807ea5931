// Stand-in for the game's class net.minecraft.tags.BlockTags
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static TagKey<Block> create(ResourceLocation name) {
        return new TagKey<>("block", name);
    }
}
