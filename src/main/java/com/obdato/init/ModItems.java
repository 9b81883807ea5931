/*
 * Registers the obdato items listed here as static RegistryObject fields on one DeferredRegister.
 * The items fall into five material sections (Xenium, Stellarium, Astrion, Neotron, Voidium) that
 * share one layout: plain crafting materials, a pickaxe, axe, shovel and hoe, four TierArmorItem
 * pieces, a custom melee weapon, a ranged item and an EclipseItem. Each field holds only a
 * supplier until Forge fires item registration, and only then are the items built and ModTiers,
 * ModArmorMaterials and ModCreativeTabs read. Per-material differences come from the tier and
 * armor constants plus a few hand-set numbers, so balancing one material means editing its section
 * line by line.
 */
package com.obdato.init;

import com.obdato.items.AstrionWarAxeItem;
import com.obdato.items.EclipseItem;
import com.obdato.items.NeotronGravityHammerItem;
import com.obdato.items.StellariumSpearItem;
import com.obdato.items.TierArmorItem;
import com.obdato.items.VoidiumRiftKatanaItem;
import com.obdato.items.XeniumBladeItem;
import com.obdato.items.ranged.AstrionPulseLauncherItem;
import com.obdato.items.ranged.NeotronRailcasterItem;
import com.obdato.items.ranged.StellariumStarbowItem;
import com.obdato.items.ranged.VoidiumSingularityThrowerItem;
import com.obdato.items.ranged.XeniumBlasterItem;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Initialising this class only creates the register and queues one supplier per field, in
 * declaration order. No Item is constructed yet, because every constructor call sits inside a
 * lambda. Calling get() on one of these fields before item registration has run throws instead of
 * returning an item, so code that needs an Item instance has to wait until after that event.
 */
public class ModItems {
    /**
     * The namespace must match the mod id, because every name below becomes
     * "obdato:<name>". Names must be lowercase and unique within this register. Renaming
     * one changes the saved ID, so stacks under the old name are lost from existing worlds, and
     * the matching model, texture, language and recipe files have to be renamed with it. None of
     * the suppliers run unless ITEMS is registered on the mod event bus.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "obdato");

    // ── Xenium ─────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> RAW_XENIUM = ITEMS.register("raw_xenium",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Crafting materials are bare Item instances whose only setting is ModCreativeTabs.ECLIPSE_TAB
     * passed to m_41491_. Every entry in this class passes that same value, so giving one item a
     * different value means editing that one call.
     */
    public static final RegistryObject<Item> XENIUM_INGOT = ITEMS.register("xenium_ingot",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Nothing in this class ties the nugget to the ingot or the cores to any tool; each is
     * registered as an independent plain Item.
     */
    public static final RegistryObject<Item> XENIUM_NUGGET = ITEMS.register("xenium_nugget",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> XENIUM_UPGRADE_CORE = ITEMS.register("xenium_upgrade_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> XENIUM_ENERGY_CORE = ITEMS.register("xenium_energy_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * PickaxeItem adds the int 1 to the tier's attack damage bonus and the float to the player's
     * base attack speed of 4.0, so -2.8f gives 4.0 - 2.8 = 1.2 attacks per second. All five
     * pickaxes use 1 and -2.8f, so they differ only through their ModTiers constant.
     */
    public static final RegistryObject<Item> XENIUM_PICKAXE = ITEMS.register("xenium_pickaxe",
            () -> new PickaxeItem(ModTiers.XENIUM, 1, -2.8f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * AxeItem takes its damage modifier as a float, and with -3.0f the speed is 4.0 - 3.0 = 1.0
     * attack per second. The damage value is the one tool number that varies by material: 5.0f for
     * Xenium, Stellarium and Voidium, 6.0f for Astrion and 5.5f for Neotron.
     */
    public static final RegistryObject<Item> XENIUM_AXE = ITEMS.register("xenium_axe",
            () -> new AxeItem(ModTiers.XENIUM, 5.0f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Shovels use 1.5f and -3.0f in all five sections. The numbers are repeated literals, not
     * shared constants, so a change meant for every shovel has to be made five times.
     */
    public static final RegistryObject<Item> XENIUM_SHOVEL = ITEMS.register("xenium_shovel",
            () -> new ShovelItem(ModTiers.XENIUM, 1.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * HoeItem takes an int damage modifier of -4, which offsets the tier bonus, and 0.0f leaves
     * attack speed at the base 4.0. These two values are also identical across all five materials.
     */
    public static final RegistryObject<Item> XENIUM_HOE = ITEMS.register("xenium_hoe",
            () -> new HoeItem(ModTiers.XENIUM, -4, 0.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * The four armor pieces differ only in EquipmentSlot, which has to match the registered name
     * by hand: HEAD for the helmet, then CHEST, LEGS and FEET. The only material-specific argument
     * is ModArmorMaterials.XENIUM, so per-material armor values are not set in this class.
     */
    public static final RegistryObject<Item> XENIUM_HELMET = ITEMS.register("xenium_helmet",
            () -> new TierArmorItem(ModArmorMaterials.XENIUM, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> XENIUM_CHESTPLATE = ITEMS.register("xenium_chestplate",
            () -> new TierArmorItem(ModArmorMaterials.XENIUM, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> XENIUM_LEGGINGS = ITEMS.register("xenium_leggings",
            () -> new TierArmorItem(ModArmorMaterials.XENIUM, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> XENIUM_BOOTS = ITEMS.register("xenium_boots",
            () -> new TierArmorItem(ModArmorMaterials.XENIUM, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * XeniumBladeItem takes the tier, an int and a float in the positions the vanilla tools use
     * for their damage and speed modifiers, here 3 and -2.4f. How it uses them is set in that
     * class, so check it before applying the pickaxe arithmetic above.
     */
    public static final RegistryObject<Item> XENIUM_BLADE = ITEMS.register("xenium_blade",
            () -> new XeniumBladeItem(ModTiers.XENIUM, 3, -2.4f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Ranged items are the only entries that call m_41503_, and they take no tier, so none of
     * their numbers come from ModTiers. The value rises through the sections: 500 here, then 600,
     * 700 and 800, then 1000 for Voidium.
     */
    public static final RegistryObject<Item> XENIUM_BLASTER = ITEMS.register("xenium_blaster",
            () -> new XeniumBlasterItem(new Item.Properties().m_41503_(500).m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Each section closes with an EclipseItem, the only kind of entry that calls m_41487_, always
     * with 64. It also carries two hard-coded English strings after the Properties, so editing
     * that text means editing this call, since no language key is involved here.
     */
    public static final RegistryObject<Item> XENIUM_ENERGY_CELL = ITEMS.register("xenium_energy_cell",
            () -> new EclipseItem(new Item.Properties().m_41487_(64).m_41491_(ModCreativeTabs.ECLIPSE_TAB),
                    "High-density plasma cell.", "Fast projectile speed."));

    // ── Stellarium ─────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> STELLARIUM_CRYSTAL = ITEMS.register("stellarium_crystal",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * The Stellarium section repeats the Xenium layout entry for entry. It swaps in
     * ModTiers.STELLARIUM and ModArmorMaterials.STELLARIUM and starts with stellarium_crystal
     * where Xenium has raw_xenium.
     */
    public static final RegistryObject<Item> STELLARIUM_INGOT = ITEMS.register("stellarium_ingot",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_NUGGET = ITEMS.register("stellarium_nugget",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_UPGRADE_CORE = ITEMS.register("stellarium_upgrade_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_ENERGY_CORE = ITEMS.register("stellarium_energy_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> STELLARIUM_PICKAXE = ITEMS.register("stellarium_pickaxe",
            () -> new PickaxeItem(ModTiers.STELLARIUM, 1, -2.8f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Same 5.0f damage and -3.0f speed as the Xenium axe, so any difference between these two axes
     * comes from the tier alone.
     */
    public static final RegistryObject<Item> STELLARIUM_AXE = ITEMS.register("stellarium_axe",
            () -> new AxeItem(ModTiers.STELLARIUM, 5.0f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_SHOVEL = ITEMS.register("stellarium_shovel",
            () -> new ShovelItem(ModTiers.STELLARIUM, 1.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_HOE = ITEMS.register("stellarium_hoe",
            () -> new HoeItem(ModTiers.STELLARIUM, -4, 0.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> STELLARIUM_HELMET = ITEMS.register("stellarium_helmet",
            () -> new TierArmorItem(ModArmorMaterials.STELLARIUM, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_CHESTPLATE = ITEMS.register("stellarium_chestplate",
            () -> new TierArmorItem(ModArmorMaterials.STELLARIUM, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_LEGGINGS = ITEMS.register("stellarium_leggings",
            () -> new TierArmorItem(ModArmorMaterials.STELLARIUM, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> STELLARIUM_BOOTS = ITEMS.register("stellarium_boots",
            () -> new TierArmorItem(ModArmorMaterials.STELLARIUM, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * StellariumSpearItem gets 4 and -2.8f; -2.8f matches the pickaxe speed value, and how the
     * spear treats both numbers is defined in its own class.
     */
    public static final RegistryObject<Item> STELLARIUM_SPEAR = ITEMS.register("stellarium_spear",
            () -> new StellariumSpearItem(ModTiers.STELLARIUM, 4, -2.8f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * m_41503_(600), one step of 100 above the Xenium blaster's 500.
     */
    public static final RegistryObject<Item> STELLARIUM_STARBOW = ITEMS.register("stellarium_starbow",
            () -> new StellariumStarbowItem(new Item.Properties().m_41503_(600).m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * The second string states a count of 3 targets, but it is plain text in this call. If the
     * projectile's actual bounce count changes, this string has to be changed by hand to match.
     */
    public static final RegistryObject<Item> STELLARIUM_CRYSTAL_ARROW = ITEMS.register("stellarium_crystal_arrow",
            () -> new EclipseItem(new Item.Properties().m_41487_(64).m_41491_(ModCreativeTabs.ECLIPSE_TAB),
                    "A homing projectile of pure star-glass.", "Bounces between 3 targets."));

    // ── Astrion ────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> RAW_ASTRION_CORE = ITEMS.register("raw_astrion_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Astrion follows the same layout with ModTiers.ASTRION and ModArmorMaterials.ASTRION,
     * beginning with raw_astrion_core.
     */
    public static final RegistryObject<Item> ASTRION_INGOT = ITEMS.register("astrion_ingot",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_NUGGET = ITEMS.register("astrion_nugget",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_UPGRADE_CORE = ITEMS.register("astrion_upgrade_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_ENERGY_CORE = ITEMS.register("astrion_energy_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> ASTRION_PICKAXE = ITEMS.register("astrion_pickaxe",
            () -> new PickaxeItem(ModTiers.ASTRION, 1, -2.8f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * The only axe given 6.0f: one more than the Xenium, Stellarium and Voidium axes, and 0.5 more
     * than Neotron's.
     */
    public static final RegistryObject<Item> ASTRION_AXE = ITEMS.register("astrion_axe",
            () -> new AxeItem(ModTiers.ASTRION, 6.0f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_SHOVEL = ITEMS.register("astrion_shovel",
            () -> new ShovelItem(ModTiers.ASTRION, 1.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_HOE = ITEMS.register("astrion_hoe",
            () -> new HoeItem(ModTiers.ASTRION, -4, 0.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> ASTRION_HELMET = ITEMS.register("astrion_helmet",
            () -> new TierArmorItem(ModArmorMaterials.ASTRION, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_CHESTPLATE = ITEMS.register("astrion_chestplate",
            () -> new TierArmorItem(ModArmorMaterials.ASTRION, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_LEGGINGS = ITEMS.register("astrion_leggings",
            () -> new TierArmorItem(ModArmorMaterials.ASTRION, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> ASTRION_BOOTS = ITEMS.register("astrion_boots",
            () -> new TierArmorItem(ModArmorMaterials.ASTRION, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * AstrionWarAxeItem gets the floats 7.0f and -3.2f. Among the five custom melee weapons, -3.2f
     * sits between the hammer's -3.4f and the spear's -2.8f.
     */
    public static final RegistryObject<Item> ASTRION_WAR_AXE = ITEMS.register("astrion_war_axe",
            () -> new AstrionWarAxeItem(ModTiers.ASTRION, 7.0f, -3.2f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * m_41503_(700), continuing the 100-per-section rise.
     */
    public static final RegistryObject<Item> ASTRION_PULSE_LAUNCHER = ITEMS.register("astrion_pulse_launcher",
            () -> new AstrionPulseLauncherItem(new Item.Properties().m_41503_(700).m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * This string is the only place in this class that mentions an explosion; no size or damage
     * value for it is set here.
     */
    public static final RegistryObject<Item> ASTRION_CHARGE_ORB = ITEMS.register("astrion_charge_orb",
            () -> new EclipseItem(new Item.Properties().m_41487_(64).m_41491_(ModCreativeTabs.ECLIPSE_TAB),
                    "A concentrated orb of stellar energy.", "Large area explosion on hit."));

    // ── Neotron ────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> RAW_NEOTRON = ITEMS.register("raw_neotron",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Neotron keeps the same layout with ModTiers.NEOTRON and ModArmorMaterials.NEOTRON, beginning
     * at raw_neotron.
     */
    public static final RegistryObject<Item> NEOTRON_INGOT = ITEMS.register("neotron_ingot",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_NUGGET = ITEMS.register("neotron_nugget",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_UPGRADE_CORE = ITEMS.register("neotron_upgrade_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_ENERGY_CORE = ITEMS.register("neotron_energy_core",
            () -> new Item(new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> NEOTRON_PICKAXE = ITEMS.register("neotron_pickaxe",
            () -> new PickaxeItem(ModTiers.NEOTRON, 1, -2.8f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * 5.5f damage, half a point above the Xenium, Stellarium and Voidium axes and half a point
     * below Astrion's.
     */
    public static final RegistryObject<Item> NEOTRON_AXE = ITEMS.register("neotron_axe",
            () -> new AxeItem(ModTiers.NEOTRON, 5.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_SHOVEL = ITEMS.register("neotron_shovel",
            () -> new ShovelItem(ModTiers.NEOTRON, 1.5f, -3.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_HOE = ITEMS.register("neotron_hoe",
            () -> new HoeItem(ModTiers.NEOTRON, -4, 0.0f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    public static final RegistryObject<Item> NEOTRON_HELMET = ITEMS.register("neotron_helmet",
            () -> new TierArmorItem(ModArmorMaterials.NEOTRON, EquipmentSlot.HEAD, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_CHESTPLATE = ITEMS.register("neotron_chestplate",
            () -> new TierArmorItem(ModArmorMaterials.NEOTRON, EquipmentSlot.CHEST, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_LEGGINGS = ITEMS.register("neotron_leggings",
            () -> new TierArmorItem(ModArmorMaterials.NEOTRON, EquipmentSlot.LEGS, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> NEOTRON_BOOTS = ITEMS.register("neotron_boots",
            () -> new TierArmorItem(ModArmorMaterials.NEOTRON, EquipmentSlot.FEET, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * NeotronGravityHammerItem gets 6 and -3.4f. -3.4f is the most negative second number passed
     * to any custom weapon here, against -2.2f for the katana at the other end.
     */
    public static final RegistryObject<Item> NEOTRON_GRAVITY_HAMMER = ITEMS.register("neotron_gravity_hammer",
            () -> new NeotronGravityHammerItem(ModTiers.NEOTRON, 6, -3.4f, new Item.Properties().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * m_41503_(800), the last of the 100-point steps before Voidium's 1000.
     */
    public static final RegistryObject<Item> NEOTRON_RAILCASTER = ITEMS.register("neotron_railcaster",
            () -> new NeotronRailcasterItem(new Item.Properties().m_41503_(800).m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * The second string makes three claims (velocity, armor, 5 targets) that this class does not
     * enforce. They are text only, so keep them in step by hand with whatever implements that
     * behaviour.
     */
    public static final RegistryObject<Item> NEOTRON_RAIL_SPIKE = ITEMS.register("neotron_rail_spike",
            () -> new EclipseItem(new Item.Properties().m_41487_(64).m_41491_(ModCreativeTabs.ECLIPSE_TAB),
                    "Mach-speed kinetic penetrator.", "Extremely high velocity. Ignores armor. Pierces through 5 targets."));

    // ── Voidium ────────────────────────────────────────────────────────────────
    public static final RegistryObject<Item> VOIDIUM_FRAGMENT = ITEMS.register("voidium_fragment",
            () -> new Item(new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * Like voidium_fragment above, every Voidium entry includes m_41486_ in its Properties chain,
     * and no other section calls it. A new Voidium item without it would differ from its siblings
     * in that setting.
     */
    public static final RegistryObject<Item> VOIDIUM_INGOT = ITEMS.register("voidium_ingot",
            () -> new Item(new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_NUGGET = ITEMS.register("voidium_nugget",
            () -> new Item(new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_UPGRADE_CORE = ITEMS.register("voidium_upgrade_core",
            () -> new Item(new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_ENERGY_CORE = ITEMS.register("voidium_energy_core",
            () -> new Item(new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * A sixth base material, where the other sections have five, and the only entry that passes a
     * Rarity, EPIC, through m_41497_.
     */
    public static final RegistryObject<Item> VOIDIUM_CORE = ITEMS.register("voidium_core",
            () -> new Item(new Item.Properties().m_41486_().m_41497_(Rarity.EPIC).m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * Voidium tools use the same modifier numbers as Xenium, including the 5.0f axe. Apart from
     * m_41486_, only ModTiers.VOIDIUM sets them apart.
     */
    public static final RegistryObject<Item> VOIDIUM_PICKAXE = ITEMS.register("voidium_pickaxe",
            () -> new PickaxeItem(ModTiers.VOIDIUM, 1, -2.8f, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_AXE = ITEMS.register("voidium_axe",
            () -> new AxeItem(ModTiers.VOIDIUM, 5.0f, -3.0f, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_SHOVEL = ITEMS.register("voidium_shovel",
            () -> new ShovelItem(ModTiers.VOIDIUM, 1.5f, -3.0f, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_HOE = ITEMS.register("voidium_hoe",
            () -> new HoeItem(ModTiers.VOIDIUM, -4, 0.0f, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * Voidium armor swaps in ModArmorMaterials.VOIDIUM and adds m_41486_, keeping the same HEAD,
     * CHEST, LEGS, FEET order of slots.
     */
    public static final RegistryObject<Item> VOIDIUM_HELMET = ITEMS.register("voidium_helmet",
            () -> new TierArmorItem(ModArmorMaterials.VOIDIUM, EquipmentSlot.HEAD, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_CHESTPLATE = ITEMS.register("voidium_chestplate",
            () -> new TierArmorItem(ModArmorMaterials.VOIDIUM, EquipmentSlot.CHEST, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_LEGGINGS = ITEMS.register("voidium_leggings",
            () -> new TierArmorItem(ModArmorMaterials.VOIDIUM, EquipmentSlot.LEGS, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    public static final RegistryObject<Item> VOIDIUM_BOOTS = ITEMS.register("voidium_boots",
            () -> new TierArmorItem(ModArmorMaterials.VOIDIUM, EquipmentSlot.FEET, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));

    /**
     * VoidiumRiftKatanaItem gets 4 and -2.2f. -2.2f is the least negative second number of the
     * five custom melee weapons, and the int 4 matches the spear's.
     */
    public static final RegistryObject<Item> VOIDIUM_RIFT_KATANA = ITEMS.register("voidium_rift_katana",
            () -> new VoidiumRiftKatanaItem(ModTiers.VOIDIUM, 4, -2.2f, new Item.Properties().m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * m_41503_(1000) is 200 above Neotron's 800, the only step in the ranged series larger than
     * 100.
     */
    public static final RegistryObject<Item> VOIDIUM_SINGULARITY_THROWER = ITEMS.register("voidium_singularity_thrower",
            () -> new VoidiumSingularityThrowerItem(new Item.Properties().m_41503_(1000).m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB)));
    /**
     * The last registration. Its Properties chain combines m_41487_(64), shared with the other
     * four EclipseItems, and m_41486_, shared with every other Voidium entry.
     */
    public static final RegistryObject<Item> VOIDIUM_SINGULARITY_CORE = ITEMS.register("voidium_singularity_core",
            () -> new EclipseItem(new Item.Properties().m_41487_(64).m_41486_().m_41491_(ModCreativeTabs.ECLIPSE_TAB),
                    "A miniature black hole contained in a shell.", "Pulls all nearby enemies on hit."));
}
