// Stand-in for Forge's class net.minecraftforge.common.TierSortingRegistry
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;

/**
 * Keeps tiers in order. Each tier names tiers (or their names) it comes after and before; the order
 * is a topological sort of those links, ties kept in registration order. Netherite is known from the start.
 */
public class TierSortingRegistry {
    private record Entry(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {}

    private static final Map<ResourceLocation, Entry> ENTRIES = new LinkedHashMap<>();
    private static List<Tier> sorted = List.of();

    static {
        // Only netherite is known up front, while Forge also registers the other vanilla tiers.
        // Here, naming wood, stone, iron, diamond or gold by ResourceLocation finds nothing, and
        // the link is silently dropped. Naming one of them as a Tier object throws instead.
        registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(), List.of());
    }

    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (ENTRIES.containsKey(name)) throw new IllegalStateException("Duplicate tier name " + name);
        if (getName(tier) != null) throw new IllegalStateException("Tier " + getName(tier) + " registered again as " + name);
        ENTRIES.put(name, new Entry(tier, name, List.copyOf(after), List.copyOf(before)));
        try {
            sorted = sort();
        } catch (RuntimeException e) {
            ENTRIES.remove(name);
            throw e;
        }
        return tier;
    }

    public static List<Tier> getSortedTiers() {
        return sorted;
    }

    public static ResourceLocation getName(Tier tier) {
        for (Entry e : ENTRIES.values()) if (e.tier == tier) return e.name;
        return null;
    }

    private static Entry find(Object ref) {
        for (Entry e : ENTRIES.values()) if (e.tier == ref || e.name.equals(ref)) return e;
        if (ref instanceof Tier) throw new IllegalArgumentException("Tier " + ref + " named in a sort order is not registered");
        return null;
    }

    private static List<Tier> sort() {
        List<Entry> all = new ArrayList<>(ENTRIES.values());
        Map<Entry, List<Entry>> below = new LinkedHashMap<>();
        for (Entry e : all) below.put(e, new ArrayList<>());
        for (Entry e : all) {
            for (Object a : e.after) { Entry o = find(a); if (o != null) below.get(e).add(o); }
            for (Object b : e.before) { Entry o = find(b); if (o != null) below.get(o).add(e); }
        }
        List<Tier> out = new ArrayList<>();
        List<Entry> done = new ArrayList<>();
        while (done.size() < all.size()) {
            Entry next = all.stream().filter(e -> !done.contains(e) && done.containsAll(below.get(e))).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Tier sorting has a cycle"));
            done.add(next);
            out.add(next.tier);
        }
        return Collections.unmodifiableList(out);
    }
}
