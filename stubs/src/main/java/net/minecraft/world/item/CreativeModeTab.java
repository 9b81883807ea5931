// Stand-in for the game's class net.minecraft.world.item.CreativeModeTab
package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraftforge.registries.ForgeRegistries;

/** A creative tab: a label, an icon made once by m_6976_, and every registered item whose Properties named it. */
public abstract class CreativeModeTab {
    private final String label;
    private ItemStack icon;

    public CreativeModeTab(String label) {
        this.label = label;
    }

    public abstract ItemStack m_6976_();

    // Plain stand-in getters

    public String getLabel() {
        return label;
    }

    /** The translation key of the title. */
    public String getTitleKey() {
        return "itemGroup." + label;
    }

    public ItemStack getIconItem() {
        if (icon == null) icon = m_6976_();
        return icon;
    }

    /** The tab's items, in registration order. */
    public List<Item> items() {
        return ForgeRegistries.ITEMS.getValues().stream().filter(i -> i.getTab() == this).collect(Collectors.toList());
    }
}
