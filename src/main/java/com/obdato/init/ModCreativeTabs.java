package com.obdato.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * ModCreativeTabs - creative tab holding the Eclipse Ascension items.
 */
public class ModCreativeTabs {

    /**
     * The icon is looked up inside m_6976_, so the tab can exist before ModItems entries are
     * resolved.
     */
    public static final CreativeModeTab ECLIPSE_TAB = new CreativeModeTab("eclipse_ascension_tab") {
        @Override
        public ItemStack m_6976_() {
            // Tab icon
            return new ItemStack(ModItems.VOIDIUM_INGOT.get());
        }
    };
}
