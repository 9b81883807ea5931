// Stand-in for the game's class net.minecraft.nbt.CompoundTag
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values. Values are Integer, Long, Float, Double, Byte (booleans), String, int[],
 * CompoundTag or List; missing or other-typed keys read as 0/false/empty, as the mod's comments expect.
 */
public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    public void m_128405_(String key, int v) {
        tags.put(key, v);
    }

    public int m_128451_(String key) {
        // Only Integer values read back; the game converts any numeric tag, so a stored long gives
        // 0 here.
        return tags.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128356_(String key, long v) {
        tags.put(key, v);
    }

    public long m_128454_(String key) {
        return tags.get(key) instanceof Long l ? l : 0L;
    }

    public void m_128350_(String key, float v) {
        tags.put(key, v);
    }

    public float m_128457_(String key) {
        return tags.get(key) instanceof Float f ? f : 0f;
    }

    public void m_128379_(String key, boolean v) {
        tags.put(key, (byte) (v ? 1 : 0));
    }

    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Byte b && b != 0;
    }

    public void m_128408_(String key, List<Integer> v) {
        tags.put(key, v.stream().mapToInt(Integer::intValue).toArray());
    }

    public int[] m_128465_(String key) {
        // Returns a copy; the game returns the stored array itself.
        return tags.get(key) instanceof int[] a ? a.clone() : new int[0];
    }

    /** Plain: any value (see the class comment), for the host's own saving. */
    public void put(String key, Object value) {
        // Nested tags are copied here; the game stores the tag itself.
        tags.put(key, value instanceof CompoundTag c ? c.copy() : value);
    }

    public Object get(String key) {
        return tags.get(key);
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof Double d ? d : 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    /** A deep copy: nested tags and arrays are copied. */
    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.tags.put(k, v instanceof CompoundTag t ? t.copy() : v instanceof int[] a ? a.clone()
                : v instanceof List<?> l ? new java.util.ArrayList<>(l) : v));
        return c;
    }

    @Override
    public boolean equals(Object o) {
        // Compares printed text, so 1 and "1" match here; the game compares the tags.
        return o instanceof CompoundTag c && c.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? ", " : "").append(k).append(": ")
                .append(v instanceof int[] a ? java.util.Arrays.toString(a) : v instanceof Long ? v + "L"
                        : v instanceof Float ? v + "f" : v instanceof Byte ? v + "b" : v));
        return sb.append('}').toString();
    }
}
