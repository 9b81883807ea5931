// Stand-in for the game's class net.minecraft.world.level.block.Blocks
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

/** The two blocks of the stand-in's flat world (registered as minecraft:air and minecraft:stone). */
public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_60939_(Material.AIR));
    public static final Block STONE = new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60999_());
}
