// Stand-in for the game's class net.minecraft.client.renderer.MultiBufferSource
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /**
     * Records, per render type and texture, the vertex count, the bounds of the positions (camera
     * space) and the last colour, instead of drawing.
     */
    class BufferSource implements MultiBufferSource {
        public final Map<String, Recorder> entries = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            String key = type.name() + " " + type.texture();
            // Setup and clear run here once per key, only to read the blend flag, where the game
            // runs them around drawing each batch.
            return entries.computeIfAbsent(key, k -> {
                type.setupRenderState();
                String blend = RenderSystem.blend ? " blend " + RenderSystem.blendFunc : "";
                type.clearRenderState();
                return new Recorder(k + blend);
            });
        }

        public String print() {
            StringBuilder sb = new StringBuilder();
            entries.values().forEach(r -> sb.append("  ").append(r).append('\n'));
            return sb.toString();
        }
    }

    class Recorder implements VertexConsumer {
        public final String label;
        public int count;
        public final double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
        public final double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        public final int[] colour = {255, 255, 255, 255};

        Recorder(String label) {
            this.label = label;
        }

        @Override
        public VertexConsumer vertex(double x, double y, double z) {
            double[] p = {x, y, z};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], p[i]);
                max[i] = Math.max(max[i], p[i]);
            }
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            colour[0] = r;
            colour[1] = g;
            colour[2] = b;
            colour[3] = a;
            return this;
        }

        /**
         * Texture coordinates, overlay, light and normal are dropped, where a game vertex buffer
         * stores them.
         */
        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) {
            return this;
        }

        @Override
        public VertexConsumer normal(float x, float y, float z) {
            return this;
        }

        @Override
        public void m_5752_() {
            count++;
        }

        public double size(int axis) {
            return max[axis] - min[axis];
        }

        @Override
        public String toString() {
            return String.format("%s: %d vertices, bounds (%.2f, %.2f, %.2f)..(%.2f, %.2f, %.2f), colour %d,%d,%d,%d",
                    label, count, min[0], min[1], min[2], max[0], max[1], max[2], colour[0], colour[1], colour[2], colour[3]);
        }
    }
}
