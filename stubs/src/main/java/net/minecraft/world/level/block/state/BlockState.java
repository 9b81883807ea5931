// Stand-in for the game's class net.minecraft.world.level.block.state.BlockState
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** A block in the world; the stand-in's blocks have a single state each. */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    /** Plain getters. */
    public Block getBlock() {
        return block;
    }

    public int getLightEmission() {
        return block.getLightEmission(this);
    }

    @Override
    public String toString() {
        return String.valueOf(block);
    }
}
