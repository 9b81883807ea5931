// Stand-in for the game's class net.minecraft.util.RandomSource
package net.minecraft.util;

import java.util.Random;

/** Plain random; tests may subclass it to return fixed rolls. */
public class RandomSource {
    private final Random random;

    public RandomSource() { random = new Random(); }

    public double m_188500_() { return random.nextDouble(); }
    public float m_188501_() { return random.nextFloat(); }
    public int m_188503_(int bound) { return random.nextInt(bound); }
    public double nextGaussian() { return random.nextGaussian(); }
}
