// Stand-in for the game's class net.minecraft.client.KeyMapping
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name, category;
    private final InputConstants.Type type;
    private final int key;
    private int clicks;

    /**
     * Unlike the game's class, this stub only stores the values and registers the mapping nowhere.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
    }

    /** Stand-in for a key press: one more click for m_90859_ to consume. */
    public void press() {
        clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        String k = key >= 'A' && key <= 'Z' ? String.valueOf((char) key) : String.valueOf(key);
        return name + " (" + type + " " + k + ") in " + category;
    }
}
