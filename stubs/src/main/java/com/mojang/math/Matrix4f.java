// Stand-in for the game's class com.mojang.math.Matrix4f
package com.mojang.math;

/** Row-major 4x4 matrix acting on column vectors. */
public class Matrix4f {
    final float[] m = new float[16];

    public Matrix4f() {
        // The matrix starts as the identity here, while the game's no-argument Matrix4f is all
        // zeros until setIdentity is called.
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public Matrix4f(Matrix4f o) {
        System.arraycopy(o.m, 0, m, 0, 16);
    }

    /** this = this * o */
    public void multiply(Matrix4f o) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++)
            for (int c = 0; c < 4; c++)
                for (int n = 0; n < 4; n++) r[row * 4 + c] += m[row * 4 + n] * o.m[n * 4 + c];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public void multiply(Quaternion q) {
        float[] r = q.toMatrix();
        Matrix4f o = new Matrix4f();
        for (int row = 0; row < 3; row++) System.arraycopy(r, row * 3, o.m, row * 4, 3);
        multiply(o);
    }

    public void translate(float x, float y, float z) {
        Matrix4f o = new Matrix4f();
        o.m[3] = x;
        o.m[7] = y;
        o.m[11] = z;
        multiply(o);
    }

    public void scale(float x, float y, float z) {
        Matrix4f o = new Matrix4f();
        o.m[0] = x;
        o.m[5] = y;
        o.m[10] = z;
        multiply(o);
    }

    public float[] transform(float x, float y, float z) {
        return new float[] {m[0] * x + m[1] * y + m[2] * z + m[3], m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]};
    }
}
