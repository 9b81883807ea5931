// Stand-in for the game's class net.minecraft.world.entity.player.Inventory
package net.minecraft.world.entity.player;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** The 36 main slots and the offhand slot (the hands and armor are the player's equipment). */
public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    /** The offhand slot: a view of the player's offhand equipment. */
    public final List<ItemStack> f_35976_ = new AbstractList<>() {
        @Override public ItemStack get(int index) { return player.m_21206_(); }
        @Override public int size() { return 1; }
    };
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    /** True when a main slot or the offhand holds the same item. */
    public boolean m_36063_(ItemStack stack) {
        for (ItemStack s : f_35974_) if (!s.m_41619_() && s.m_150930_(stack.m_41720_())) return true;
        for (ItemStack s : f_35976_) if (!s.m_41619_() && s.m_150930_(stack.m_41720_())) return true;
        return false;
    }

    /** Merges into stacks of the same item and tag, then fills empty slots; true when all fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack s : f_35974_) {
            if (!s.m_41619_() && s.isSameItemSameTags(stack) && s.getCount() < s.getMaxStackSize()) {
                int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                s.setCount(s.getCount() + n);
                stack.m_41774_(n);
                if (stack.m_41619_()) return true;
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                ItemStack put = stack.copy();
                int n = Math.min(stack.getCount(), stack.getMaxStackSize());
                put.setCount(n);
                f_35974_.set(i, put);
                stack.m_41774_(n);
                if (stack.m_41619_()) return true;
            }
        }
        return false;
    }
}
