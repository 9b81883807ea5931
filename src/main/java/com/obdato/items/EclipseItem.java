/*
 * A plain item that adds up to two tooltip lines from the strings given to its constructor.
 */
package com.obdato.items;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EclipseItem extends Item {
    private final String description;
    private final String effect;

    public EclipseItem(@Nonnull Properties properties, String description, String effect) {
        super(properties);
        this.description = description;
        this.effect = effect;
    }

    @Override
    public void m_7373_(@Nonnull ItemStack stack, @Nullable Level level, @Nonnull List<Component> tooltip,
            @Nonnull net.minecraft.world.item.TooltipFlag flag) {
        // Each field is checked on its own, so a null one just drops its line; §7 makes the
        // description gray, and §e and §f color the Effect label yellow and its text white.
        if (description != null) {
            tooltip.add(Component.m_237113_("§7" + description));
        }
        if (effect != null) {
            tooltip.add(Component.m_237113_("§eEffect: §f" + effect));
        }
    }
}
