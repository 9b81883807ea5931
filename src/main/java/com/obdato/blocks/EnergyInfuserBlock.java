/*
 * Plain block type that only passes its properties to Block.
 */
package com.obdato.blocks;

import net.minecraft.world.level.block.Block;

public class EnergyInfuserBlock extends Block {

    public EnergyInfuserBlock(Properties properties) {
        super(properties);
    }
}
