// Stand-in for the game's class net.minecraft.world.item.crafting.Ingredient
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Matches stacks of any of its items. */
public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient m_43929_(Item... items) {
        return new Ingredient(List.of(items));
    }

    /** Plain: the items it accepts. */
    public List<Item> getItems() {
        return items;
    }

    public boolean test(ItemStack stack) {
        return items.stream().anyMatch(stack::m_150930_);
    }

    @Override
    public String toString() {
        return items.stream().map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }

}
