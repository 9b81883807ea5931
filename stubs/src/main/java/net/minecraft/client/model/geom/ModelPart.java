// Stand-in for the game's class net.minecraft.client.model.geom.ModelPart
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /** position in pixels (f_104201_ is y) */
    public float x, f_104201_, z;
    /** rotation in radians */
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public void loadPose(PartPose pose) {
        x = pose.x;
        f_104201_ = pose.y;
        z = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    public void copyFrom(ModelPart o) {
        x = o.x;
        f_104201_ = o.f_104201_;
        z = o.z;
        f_104203_ = o.f_104203_;
        f_104204_ = o.f_104204_;
        f_104205_ = o.f_104205_;
    }

    /** render: this part's cubes, then its children in its transform */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        poseStack.m_85837_(x / 16f, f_104201_ / 16f, z / 16f);
        if (f_104205_ != 0) poseStack.m_85845_(Vector3f.f_122227_.rotation(f_104205_));
        if (f_104204_ != 0) poseStack.m_85845_(Vector3f.f_122225_.rotation(f_104204_));
        if (f_104203_ != 0) poseStack.m_85845_(Vector3f.f_122223_.rotation(f_104203_));
        for (Cube cube : cubes) cube.compile(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /** A box of six quads (24 vertices) with the usual box UV layout. */
    public static final class Cube {
        private final float x0, y0, z0, x1, y1, z1;
        private final float u, v, w, h, d, texW, texH;

        /**
         * Growth is one value for all three axes and there is no mirror flag, unlike the game's
         * cube.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, float texW, float texH) {
            x0 = (x - grow) / 16f;
            y0 = (y - grow) / 16f;
            z0 = (z - grow) / 16f;
            x1 = (x + w + grow) / 16f;
            y1 = (y + h + grow) / 16f;
            z1 = (z + d + grow) / 16f;
            this.u = u;
            this.v = v;
            this.w = w;
            this.h = h;
            this.d = d;
            this.texW = texW;
            this.texH = texH;
        }

        public void compile(PoseStack.Pose pose, VertexConsumer c, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f m = pose.m_85861_();
            Matrix3f n = pose.m_85864_();
            // corners per face, then the normal, then the UV rectangle
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x1, y0, z1}, {x0, y0, z1}, {x0, y0, z0}, {x1, y0, z0}}, 0, -1, 0, u + d, v, w, d);
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x1, y1, z0}, {x0, y1, z0}, {x0, y1, z1}, {x1, y1, z1}}, 0, 1, 0, u + d + w, v, w, d);
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x0, y0, z0}, {x0, y0, z1}, {x0, y1, z1}, {x0, y1, z0}}, -1, 0, 0, u, v + d, d, h);
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x1, y0, z0}, {x0, y0, z0}, {x0, y1, z0}, {x1, y1, z0}}, 0, 0, -1, u + d, v + d, w, h);
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x1, y0, z1}, {x1, y0, z0}, {x1, y1, z0}, {x1, y1, z1}}, 1, 0, 0, u + d + w, v + d, d, h);
            face(m, n, c, light, overlay, r, g, b, a, new float[][] {{x0, y0, z1}, {x1, y0, z1}, {x1, y1, z1}, {x0, y1, z1}}, 0, 0, 1, u + 2 * d + w, v + d, w, h);
        }

        private void face(Matrix4f m, Matrix3f n, VertexConsumer c, int light, int overlay, float r, float g, float b, float a,
                float[][] corners, float nx, float ny, float nz, float fu, float fv, float fw, float fh) {
            float[][] uv = {{fu + fw, fv}, {fu, fv}, {fu, fv + fh}, {fu + fw, fv + fh}};
            for (int i = 0; i < 4; i++) {
                c.m_85982_(m, corners[i][0], corners[i][1], corners[i][2])
                        .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                        .m_7421_(uv[i][0] / texW, uv[i][1] / texH).m_86008_(overlay).m_85969_(light)
                        .m_85977_(n, nx, ny, nz).m_5752_();
            }
        }
    }
}
