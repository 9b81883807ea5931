// Stand-in for the game's class com.mojang.blaze3d.vertex.PoseStack
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85836_() {
        Pose p = poses.peek();
        poses.push(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void m_85849_() {
        // Popping the only pose throws an IllegalStateException here, while the game's PoseStack
        // does not check the stack size when it pops.
        if (poses.size() == 1) throw new IllegalStateException("PoseStack pop without push");
        poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        poses.peek().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale; the normal matrix takes the inverse scale, or only the sign for an even scale */
    public void m_85841_(float x, float y, float z) {
        Pose p = poses.peek();
        p.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) p.normal.scale(-1, -1, -1);
        } else {
            p.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void m_85845_(Quaternion q) {
        Pose p = poses.peek();
        p.pose.multiply(q);
        p.normal.multiply(q);
    }

    public Pose m_85850_() {
        return poses.peek();
    }


    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f m_85861_() {
            return pose;
        }

        public Matrix3f m_85864_() {
            return normal;
        }
    }
}
