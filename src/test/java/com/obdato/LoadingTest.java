/*
 * After the mod loads once, checks what registration leaves behind. This covers item and block
 * counts, block items paired with their blocks, entity types and attributes, client key mappings
 * and overlays, the creative tab, block properties, tier order and values, and armor values per
 * slot with texture paths. The last test sends the two ability packets through ModPacketHandler to
 * a started server's player and checks both their effects and the exact log lines. The modKeys
 * helper limits a registry to the obdato namespace.
 */
package com.obdato;

import static org.junit.jupiter.api.Assertions.*;

import com.obdato.init.ModArmorMaterials;
import com.obdato.init.ModBlocks;
import com.obdato.init.ModCreativeTabs;
import com.obdato.init.ModEntityTypes;
import com.obdato.init.ModItems;
import com.obdato.init.ModPacketHandler;
import com.obdato.init.ModTiers;
import com.obdato.network.KeyInputPacket;
import com.obdato.network.RiftChainPacket;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs J1-J5 (loading, creative tab, blocks, tool tiers, armor materials) and the rules they rest on. */
class LoadingTest {

    /**
     * Loaded once; every test reads the same registries.
     */
    @BeforeAll
    static void load() {
        ModLoader.loadMods();
    }

    /**
     * Keeps registry order, so tests that compare with its list also check order.
     */
    private static <T> List<ResourceLocation> modKeys(IForgeRegistry<T> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("obdato")).collect(Collectors.toList());
    }

    @Test
    void loadingRegistersItemsBlocksWithTheirItemsEntityTypesAndClientParts() {
        assertEquals(102, modKeys(ForgeRegistries.ITEMS).size());
        List<ResourceLocation> blocks = modKeys(ForgeRegistries.BLOCKS);
        // The 102 items include a block item for each of the 21 blocks.
        assertEquals(21, blocks.size());
        for (ResourceLocation key : blocks) {
            Item item = ForgeRegistries.ITEMS.getValue(key);
            // Each block's item must sit under the same key and wrap that very block.
            assertTrue(item instanceof BlockItem bi && bi.getBlock() == ForgeRegistries.BLOCKS.getValue(key), key.toString());
        }
        // Exactly these two entity types, in this order.
        assertEquals(List.of(new ResourceLocation("obdato", "tier_projectile"), new ResourceLocation("obdato", "void_wisp")),
                modKeys(ForgeRegistries.ENTITY_TYPES));
        AttributeSupplier wisp = DefaultAttributes.get(ModEntityTypes.VOID_WISP.get());
        assertEquals(50.0, wisp.getBaseValue(Attributes.f_22276_));
        assertEquals(50.0, wisp.getBaseValue(Attributes.f_22281_));
        Minecraft mc = Minecraft.m_91087_();
        assertEquals(2, mc.keyMappings.size());
        // Two key mappings and the cooldown overlay are registered on the client side.
        assertTrue(mc.overlays.containsKey(new ResourceLocation("obdato", "ability_cooldowns")));
    }

    @Test
    void creativeTabShowsVoidiumIngotAndHoldsEveryModItem() {
        assertEquals("eclipse_ascension_tab", ModCreativeTabs.ECLIPSE_TAB.getLabel());
        assertSame(ModItems.VOIDIUM_INGOT.get(), ModCreativeTabs.ECLIPSE_TAB.getIconItem().m_41720_());
        List<ResourceLocation> inTab = ModCreativeTabs.ECLIPSE_TAB.items().stream().map(Item::getRegistryName).collect(Collectors.toList());
        // The tab must hold every mod item, in registry order, and nothing else.
        assertEquals(modKeys(ForgeRegistries.ITEMS), inTab);
    }

    @Test
    void blocksKeepStrengthToolRuleSoundAndLightLevel() {
        Block ore = ModBlocks.XENIUM_ORE.get();
        assertEquals(3.0f, ore.getHardness());
        assertEquals(3.0f, ore.getExplosionResistance());
        assertTrue(ore.requiresCorrectToolForDrops());
        assertSame(SoundType.f_56742_, ore.getSoundType());
        assertEquals(0, ore.defaultBlockState().getLightEmission());
        Block raw = ModBlocks.RAW_VOIDIUM_BLOCK.get();
        assertEquals(50.0f, raw.getHardness());
        assertEquals(1200.0f, raw.getExplosionResistance());
        // Light levels are listed in the same order as the blocks on the next line.
        assertEquals(List.of(7, 7, 10, 5, 12, 10), List.of(ModBlocks.STELLARIUM_ORE, ModBlocks.DEEPSLATE_STELLARIUM_ORE,
                ModBlocks.STELLARIUM_BLOCK, ModBlocks.RAW_STELLARIUM_BLOCK, ModBlocks.ASCENSION_FORGE, ModBlocks.ENERGY_INFUSER)
                .stream().map(b -> b.get().defaultBlockState().getLightEmission()).collect(Collectors.toList()));
        assertSame(SoundType.f_154677_, ModBlocks.DEEPSLATE_NEOTRON_ORE.get().getSoundType());
    }

    @Test
    void commonSetupSortsModTiersAfterNetheriteAndToolsUseThem() {
        List<Tier> expected = List.of(Tiers.NETHERITE, ModTiers.XENIUM, ModTiers.STELLARIUM, ModTiers.ASTRION, ModTiers.NEOTRON, ModTiers.VOIDIUM);
        // Filtering the sorted list to these six checks only their order relative to each other;
        // other tiers may sit between them.
        assertEquals(expected, TierSortingRegistry.getSortedTiers().stream().filter(expected::contains).collect(Collectors.toList()));
        assertEquals(new ResourceLocation("obdato", "neotron"), TierSortingRegistry.getName(ModTiers.NEOTRON));

        Tier voidium = ModTiers.VOIDIUM;
        assertEquals(List.of(4100, 25), List.of(voidium.getUses(), voidium.getEnchantmentValue()));
        assertEquals(14.0f, voidium.getSpeed());
        assertEquals(List.of(ModItems.VOIDIUM_INGOT.get()), voidium.getRepairIngredient().getItems());
        Item pickaxe = ModItems.VOIDIUM_PICKAXE.get();
        assertEquals(4100, pickaxe.getMaxDamage());
        var mods = pickaxe.m_7167_(EquipmentSlot.MAINHAND);
        // Main-hand modifiers give attack damage 7.5 and attack speed -2.8.
        assertEquals(7.5, mods.get(Attributes.f_22281_).iterator().next().getAmount(), 1e-6);
        assertEquals(-2.8, mods.get(Attributes.ATTACK_SPEED).iterator().next().getAmount(), 1e-6);
        // Modifiers apply only in the main hand.
        assertTrue(pickaxe.m_7167_(EquipmentSlot.OFFHAND).isEmpty());
        assertEquals(7.5f, ((SwordItem) ModItems.XENIUM_BLADE.get()).m_43299_()); // 3 + 4.5
    }

    @Test
    void armorMaterialsGiveDurabilityDefenseToughnessAndTexturePerSlot() {
        ArmorItem chest = (ArmorItem) ModItems.NEOTRON_CHESTPLATE.get();
        assertEquals(720, chest.getMaxDamage()); // 16 x 45
        // Defense from m_7365_ for feet, legs, chest and head is 5, 9, 11 and 5, which sum to the
        // 30 the full-set check below expects.
        assertEquals(List.of(5, 9, 11, 5), List.of(EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD)
                .stream().map(ModArmorMaterials.NEOTRON::m_7365_).collect(Collectors.toList()));
        // Rounding to two decimals lets the 0.18 knockback resistance compare without float error.
        assertEquals(List.of(11.0, 4.5, 0.18), List.of(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS, Attributes.KNOCKBACK_RESISTANCE)
                .stream().map(a -> Math.round(chest.m_7167_(EquipmentSlot.CHEST).get(a).iterator().next().getAmount() * 100) / 100.0)
                .collect(Collectors.toList()));
        // The chestplate gives no modifiers in a slot it is not worn in.
        assertTrue(chest.m_7167_(EquipmentSlot.HEAD).isEmpty());
        ItemStack stack = new ItemStack(chest);
        assertEquals("obdato:textures/models/armor/neotron_layer_1.png", chest.getArmorTexture(stack, null, EquipmentSlot.CHEST, null));
        // The leggings are given the chestplate's stack yet still return layer 2, so the stack
        // does not choose the layer here.
        assertEquals("obdato:textures/models/armor/neotron_layer_2.png",
                ModItems.NEOTRON_LEGGINGS.get().getArmorTexture(stack, null, EquipmentSlot.LEGS, null));
        // 74 times 13 gives 962 durability for the Voidium boots.
        assertEquals(74 * 13, ModItems.VOIDIUM_BOOTS.get().getMaxDamage());

        ServerPlayer player = MinecraftServer.start().player();
        for (RegistryObject<Item> piece : List.of(ModItems.NEOTRON_HELMET, ModItems.NEOTRON_CHESTPLATE, ModItems.NEOTRON_LEGGINGS, ModItems.NEOTRON_BOOTS))
            player.setItemSlot(((ArmorItem) piece.get()).getSlot(), new ItemStack(piece.get()));
        // The four Neotron pieces together give 5 + 9 + 11 + 5 = 30 armor.
        assertEquals(30.0, player.m_21133_(Attributes.ARMOR), 1e-6);
    }

    @Test
    void abilityKeyPacketsTravelEncodedToTheSendingServerPlayer() {
        ServerPlayer player = MinecraftServer.start().player();
        for (RegistryObject<Item> piece : List.of(ModItems.NEOTRON_HELMET, ModItems.NEOTRON_CHESTPLATE, ModItems.NEOTRON_LEGGINGS, ModItems.NEOTRON_BOOTS))
            player.setItemSlot(((ArmorItem) piece.get()).getSlot(), new ItemStack(piece.get()));
        ModPacketHandler.INSTANCE.log.clear();
        ModPacketHandler.INSTANCE.sendToServer(new KeyInputPacket());
        Vec3 look = player.m_20154_();
        Vec3 motion = player.m_20184_();
        // The assertions run right after the send, so the handler has already run when
        // sendToServer returns; the dash sets the motion to the look direction times 1.8 on both
        // horizontal axes, with 0.4 upward.
        assertArrayEquals(new double[]{look.f_82479_ * 1.8, 0.4, look.f_82481_ * 1.8}, new double[]{motion.f_82479_, motion.f_82480_, motion.f_82481_}, 1e-9);
        assertEquals("Dash!", player.lastMessage);

        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOIDIUM_RIFT_KATANA.get()));
        ModPacketHandler.INSTANCE.sendToServer(new RiftChainPacket());
        // The katana is held with no combo, so the rift chain is refused.
        assertEquals("§cRequires 5 Combo Hits!", player.lastMessage);
        // Each client packet is 1 byte, with ids 0 and 1; the cooldown sync, id 2, is logged
        // between them.
        assertEquals(List.of("C2S obdato:main #0 KeyInputPacket (1 bytes)", "S2C obdato:main #2 S2CSyncCooldownPacket (18 bytes)",
                "C2S obdato:main #1 RiftChainPacket (1 bytes)"), ModPacketHandler.INSTANCE.log);
    }
}
