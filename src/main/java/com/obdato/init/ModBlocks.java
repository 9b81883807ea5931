/*
 * Declares the mod's blocks in a deferred register under "obdato": ores, raw blocks and storage
 * blocks for five metals, plus the ascension forge and the energy infuser. Every field goes
 * through registerBlock. It queues the block supplier and, under the same name, a BlockItem
 * supplier in ModItems.ITEMS placed in ECLIPSE_TAB, so each block here also gets a matching item.
 */
package com.obdato.init;

import com.obdato.blocks.AscensionForgeBlock;
import com.obdato.blocks.EnergyInfuserBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ModBlocks - Block registry for Eclipse Ascension
 */
public class ModBlocks {

    /**
     * Declared before every block field. Static fields initialize top to bottom and registerBlock
     * reads BLOCKS, so moving this below any block field would leave it null when that field's
     * initializer runs.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "obdato");

    // Ores
    public static final RegistryObject<Block> XENIUM_ORE = registerBlock("xenium_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    /**
     * Same Material as the plain ore, but the first m_60913_ argument rises from 3.0f to 4.5f and
     * the sound becomes f_154677_. Every deepslate ore in this file follows this pairing with its
     * plain ore.
     */
    public static final RegistryObject<Block> DEEPSLATE_XENIUM_ORE = registerBlock("deepslate_xenium_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.5f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)));

    // Storage blocks
    public static final RegistryObject<Block> XENIUM_BLOCK = registerBlock("xenium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));
    /**
     * Uses the ore Material and sound (f_76278_, f_56742_) together with the storage block's 5.0f,
     * 6.0f values, unlike XENIUM_BLOCK, which uses f_76279_ and f_56743_.
     */
    public static final RegistryObject<Block> RAW_XENIUM_BLOCK = registerBlock("raw_xenium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    // Stellarium blocks
    public static final RegistryObject<Block> STELLARIUM_ORE = registerBlock("stellarium_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)
                    .m_60953_(state -> 7)));

    /**
     * The lambda ignores its state argument, so every state of this block gets 7 from m_60953_,
     * the same as the plain stellarium ore.
     */
    public static final RegistryObject<Block> DEEPSLATE_STELLARIUM_ORE = registerBlock("deepslate_stellarium_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.5f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)
                    .m_60953_(state -> 7)));

    /**
     * Stellarium is the only metal family here whose ore, raw and storage blocks all pass
     * m_60953_: 7 for both ores, 10 here and 5 for the raw block.
     */
    public static final RegistryObject<Block> STELLARIUM_BLOCK = registerBlock("stellarium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)
                    .m_60953_(state -> 10)));
    /**
     * Apart from the m_60953_ value of 5, this matches RAW_XENIUM_BLOCK argument for argument.
     */
    public static final RegistryObject<Block> RAW_STELLARIUM_BLOCK = registerBlock("raw_stellarium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)
                    .m_60953_(state -> 5)));

    // Astrion blocks
    public static final RegistryObject<Block> ASTRION_ORE = registerBlock("astrion_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    /**
     * Identical arguments to DEEPSLATE_XENIUM_ORE; only the registry name differs, and the same
     * holds for the plain astrion ore against the plain xenium ore.
     */
    public static final RegistryObject<Block> DEEPSLATE_ASTRION_ORE = registerBlock("deepslate_astrion_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.5f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)));

    /**
     * Uses the same storage-block arguments as XENIUM_BLOCK.
     */
    public static final RegistryObject<Block> ASTRION_BLOCK = registerBlock("astrion_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));
    /**
     * Matches RAW_XENIUM_BLOCK except for the registry name.
     */
    public static final RegistryObject<Block> RAW_ASTRION_BLOCK = registerBlock("raw_astrion_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    // Neotron blocks
    public static final RegistryObject<Block> NEOTRON_ORE = registerBlock("neotron_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(3.5f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    /**
     * Rises from the plain neotron ore's 3.5f to 5.0f, keeping the 1.5 step the other deepslate
     * ores take from 3.0f to 4.5f.
     */
    public static final RegistryObject<Block> DEEPSLATE_NEOTRON_ORE = registerBlock("deepslate_neotron_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_154677_)));

    /**
     * Same storage-block arguments as the other metals, so neotron differs from xenium only in its
     * ore values.
     */
    public static final RegistryObject<Block> NEOTRON_BLOCK = registerBlock("neotron_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));
    /**
     * Same arguments as the other raw blocks except raw stellarium, which adds m_60953_.
     */
    public static final RegistryObject<Block> RAW_NEOTRON_BLOCK = registerBlock("raw_neotron_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    // Voidium blocks
    public static final RegistryObject<Block> VOIDIUM_ORE = registerBlock("voidium_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(4.0f, 3.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    /**
     * The voidium family registers no deepslate ore here, only the plain ore, this block and the
     * raw block.
     */
    public static final RegistryObject<Block> VOIDIUM_BLOCK = registerBlock("voidium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));

    /**
     * Unlike the other raw blocks, which pass 5.0f, 6.0f, this passes 50.0f, 1200.0f. That is ten
     * times VOIDIUM_BLOCK's first value, and the second value equals ASCENSION_FORGE's 1200.0f.
     */
    public static final RegistryObject<Block> RAW_VOIDIUM_BLOCK = registerBlock("raw_voidium_block",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                    .m_60913_(50.0f, 1200.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56742_)));

    // ========================================================================
    // ASCENSION FORGE BLOCK
    // ========================================================================

    public static final RegistryObject<Block> ASCENSION_FORGE = registerBlock("ascension_forge",
            () -> new AscensionForgeBlock(
                    BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                            .m_60913_(10.0f, 1200.0f)  // Extremely durable
                            .m_60999_()
                            .m_60918_(SoundType.f_56749_)
                            .m_60953_(state -> 12)    // Glows
            ));

    // ========================================================================
    // ENERGY INFUSER BLOCK
    // ========================================================================

    public static final RegistryObject<Block> ENERGY_INFUSER = registerBlock("energy_infuser",
            () -> new EnergyInfuserBlock(
                    BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                            .m_60913_(8.0f, 1000.0f)   // Very durable
                            .m_60999_()
                            .m_60918_(SoundType.f_56743_)
                            .m_60953_(state -> 10)    // Glows with energy
            ));

    // ========================================================================
    // HELPER METHODS
    // ========================================================================

    private static <T extends Block> RegistryObject<T> registerBlock(String name,
                                                                     Supplier<T> block) {
        // The returned RegistryObject is empty until Forge fires the block registry event and runs
        // the supplier, so no Block is built at this point.
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The item shares the block's name, so each block and its item get the same registry path.
        registerBlockItem(name, toReturn);
        // Returns the block's own RegistryObject, not the item's, so callers hold a handle typed
        // to T.
        return toReturn;
    }

    /**
     * Every BlockItem from this helper goes into ModCreativeTabs.ECLIPSE_TAB. No block in this
     * file can opt out of having an item.
     */
    private static <T extends Block> void registerBlockItem(String name,
                                                            RegistryObject<T> block) {
        // block.get() sits inside the supplier so it runs during item registration. Calling it
        // here, while fields are still initializing, would hit an unfilled RegistryObject.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(),
                new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    }
}
