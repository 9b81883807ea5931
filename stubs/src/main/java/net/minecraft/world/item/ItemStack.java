// Stand-in for the game's class net.minecraft.world.item.ItemStack
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.registries.ForgeRegistries;

/** An item with a count, a damage value and an optional tag. The empty stack has no item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem: null for the empty stack. */
    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41774_(int n) {
        count -= n;
    }

    /**
     * hurtAndBreak: on the server, adds damage to a damageable stack; when it reaches the item's
     * maximum the stack breaks (the callback runs, one item is used up).
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.f_19853_.f_46443_ || m_41619_() || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    // Plain stand-in members for the host and console

    public int getCount() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDamageValue() {
        return damage;
    }

    public int getMaxDamage() {
        return m_41619_() ? 0 : item.getMaxDamage();
    }

    public int getMaxStackSize() {
        return m_41619_() ? 1 : item.getMaxStackSize();
    }

    public ItemStack copy() {
        if (m_41619_()) return EMPTY;
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        c.tag = tag == null ? null : tag.copy();
        return c;
    }

    /** Same item and tag, so the two can merge. */
    public boolean isSameItemSameTags(ItemStack o) {
        return item == o.item && (tag == null ? o.tag == null || o.tag.isEmpty() : tag.equals(o.tag));
    }

    /** The item's lines, then the ItemTooltipEvent listeners' lines, after the name line. */
    public List<Component> getTooltipLines(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237113_(m_41619_() ? "Air" : Language.getOrDefault(item.getDescriptionId())));
        if (!m_41619_()) item.m_7373_(this, player == null ? null : player.f_19853_, lines, flag);
        ForgeEventFactory.onItemTooltip(this, player, lines, flag);
        return lines;
    }

    public CompoundTag save(CompoundTag out) {
        out.put("id", m_41619_() ? "minecraft:air" : String.valueOf(item.getRegistryName()));
        out.put("Count", count);
        if (damage != 0) out.put("Damage", damage);
        if (tag != null) out.put("tag", tag);
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id")));
        if (item == null) return EMPTY;
        ItemStack s = new ItemStack(item, in.get("Count") instanceof Integer n ? n : 1);
        s.damage = in.get("Damage") instanceof Integer d ? d : 0;
        if (in.get("tag") instanceof CompoundTag t) s.tag = t.copy();
        return s;
    }

    @Override
    public String toString() {
        if (m_41619_()) return "empty";
        return getCount() + " " + item + (item.getMaxDamage() > 0 ? " (" + (item.getMaxDamage() - damage) + "/" + item.getMaxDamage() + ")" : "")
                + (tag != null && !tag.isEmpty() ? " " + tag : "");
    }
}
