// Stand-in for the game's class com.mojang.math.Matrix3f
package com.mojang.math;

/** Row-major 3x3 normal matrix. */
public class Matrix3f {
    /**
     * The matrix starts as the identity here, while the game's Matrix3f built with no arguments is
     * all zeros.
     */
    final float[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};

    public Matrix3f() {
    }

    public Matrix3f(Matrix3f o) {
        System.arraycopy(o.m, 0, m, 0, 9);
    }

    private void multiply(float[] o) {
        float[] r = new float[9];
        for (int row = 0; row < 3; row++)
            for (int c = 0; c < 3; c++)
                for (int n = 0; n < 3; n++) r[row * 3 + c] += m[row * 3 + n] * o[n * 3 + c];
        System.arraycopy(r, 0, m, 0, 9);
    }

    public void multiply(Quaternion q) {
        multiply(q.toMatrix());
    }

    public void scale(float x, float y, float z) {
        multiply(new float[] {x, 0, 0, 0, y, 0, 0, 0, z});
    }

    public float[] transform(float x, float y, float z) {
        return new float[] {m[0] * x + m[1] * y + m[2] * z, m[3] * x + m[4] * y + m[5] * z, m[6] * x + m[7] * y + m[8] * z};
    }
}
