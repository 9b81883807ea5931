// Stand-in for the game's class net.minecraft.util.Mth
package net.minecraft.util;

public class Mth {
    /**
     * Exact sine; the game uses a lookup table.
     */
    public static float m_14031_(float a) {
        return (float) Math.sin(a);
    }

    public static float m_14036_(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    public static float m_14116_(float v) {
        return (float) Math.sqrt(v);
    }

    /** atan2 */
    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
