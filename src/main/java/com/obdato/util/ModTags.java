/*
 * Declares block tag keys that name the tool tier a block needs to be mined, one key per material.
 * The keys are created once, when the nested class loads, and other code compares block tags
 * against these constants.
 */
package com.obdato.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        /**
         * Each constant is built by tag(); only the tag name differs, for example
         * "needs_xenium_tool".
         */
        public static final TagKey<Block> NEEDS_XENIUM_TOOL = tag("needs_xenium_tool");
        public static final TagKey<Block> NEEDS_STELLARIUM_TOOL = tag("needs_stellarium_tool");
        public static final TagKey<Block> NEEDS_ASTRION_TOOL = tag("needs_astrion_tool");
        public static final TagKey<Block> NEEDS_NEOTRON_TOOL = tag("needs_neotron_tool");
        public static final TagKey<Block> NEEDS_VOIDIUM_TOOL = tag("needs_voidium_tool");

        /**
         * Every tag uses the obdato namespace: "needs_voidium_tool" becomes
         * obdato:needs_voidium_tool, and tag data files must use matching paths.
         */
        private static TagKey<Block> tag(String name) {
            return BlockTags.create(new ResourceLocation("obdato", name));
        }
    }
}
