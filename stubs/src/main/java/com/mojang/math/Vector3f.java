// Stand-in for the game's class com.mojang.math.Vector3f
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0);
    public static final Vector3f f_122225_ = new Vector3f(0, 1, 0);
    public static final Vector3f f_122227_ = new Vector3f(0, 0, 1);

    /**
     * The components are public and final here, while the game's Vector3f keeps them private and
     * mutable.
     */
    public final float x, y, z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Rotation about this axis by degrees. */
    public Quaternion m_122240_(float degrees) {
        return rotation(degrees * (float) Math.PI / 180f);
    }

    public Quaternion rotation(float radians) {
        float s = (float) Math.sin(radians / 2);
        return new Quaternion(x * s, y * s, z * s, (float) Math.cos(radians / 2));
    }
}
