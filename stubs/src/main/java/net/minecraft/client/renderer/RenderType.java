// Stand-in for the game's class net.minecraft.client.renderer.RenderType
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** A named render type; its texture and transparency shards are what the buffer record reads. */
public class RenderType extends RenderStateShard {
    final CompositeState state;

    private RenderType(String name, CompositeState state) {
        super(name, () -> state.shards.forEach(RenderStateShard::setupRenderState),
                () -> state.shards.forEach(RenderStateShard::clearRenderState));
        this.state = state;
    }

    public String name() {
        return name;
    }

    public ResourceLocation texture() {
        return state.texture == null ? null : state.texture.texture;
    }

    /**
     * Keeps only the name and the state; format, mode, buffer size and the crumbling and sort
     * flags are dropped, unlike the game, which stores them in the returned type.
     */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, state);
    }

    /**
     * Each call builds a new type with just the texture shard, where the game caches these per
     * texture and also adds shader, transparency, lightmap and overlay state.
     */
    private static RenderType textured(String name, ResourceLocation texture) {
        return m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, true, false,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110691_(true));
    }

    public static RenderType m_110452_(ResourceLocation texture) {
        return textured("entity_cutout", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return textured("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110431_(ResourceLocation texture) {
        return textured("armor_cutout_no_cull", texture);
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards;
        final TextureStateShard texture;

        private CompositeState(List<RenderStateShard> shards, TextureStateShard texture) {
            this.shards = shards;
            this.texture = texture;
        }

        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> shards = new ArrayList<>();
            private TextureStateShard texture;

            private CompositeStateBuilder add(RenderStateShard s) {
                shards.add(s);
                return this;
            }

            public CompositeStateBuilder m_173292_(ShaderStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_173290_(TextureStateShard s) {
                texture = s;
                return add(s);
            }

            public CompositeStateBuilder m_110685_(TransparencyStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_110661_(CullStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_110663_(DepthTestStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_110687_(WriteMaskStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_110671_(LightmapStateShard s) {
                return add(s);
            }

            public CompositeStateBuilder m_110677_(OverlayStateShard s) {
                return add(s);
            }

            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(List.copyOf(shards), texture);
            }
        }
    }
}
