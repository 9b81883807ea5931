/*
 * Plain block type that only passes its properties to Block.
 */
package com.obdato.blocks;

import net.minecraft.world.level.block.Block;

public class AscensionForgeBlock extends Block {

    public AscensionForgeBlock(Properties properties) {
        super(properties);
    }
}
