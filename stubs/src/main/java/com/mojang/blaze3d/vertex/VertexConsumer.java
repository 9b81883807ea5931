// Stand-in for the game's class com.mojang.blaze3d.vertex.VertexConsumer
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

public interface VertexConsumer {
    VertexConsumer vertex(double x, double y, double z);

    VertexConsumer m_6122_(int r, int g, int b, int a);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int overlay);

    /** uv2 (light) */
    VertexConsumer m_85969_(int light);

    VertexConsumer normal(float x, float y, float z);

    void m_5752_();

    /** vertex through a pose matrix */
    default VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
        float[] p = matrix.transform(x, y, z);
        return vertex(p[0], p[1], p[2]);
    }

    /** normal through a normal matrix */
    default VertexConsumer m_85977_(Matrix3f matrix, float x, float y, float z) {
        float[] n = matrix.transform(x, y, z);
        return normal(n[0], n[1], n[2]);
    }
}
