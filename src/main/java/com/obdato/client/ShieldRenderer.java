/*
 * Draws a translucent green, pulsing, spinning sphere around a player whenever Forge's
 * RenderPlayerEvent.Post fires for them on the client. onRenderPlayerPost reads the shield flag
 * and hit count that S2CSyncShieldPacket keeps per player UUID, and eases a per-player animation
 * value toward 1 or 0. It then calls renderShield while that value is above zero and the full
 * XENIUM set is worn. renderShield turns hits and animation into a fade factor that shrinks and
 * dims the sphere, and emits the mesh through addVertex into the cached SHIELD_RENDER_TYPE.
 */
package com.obdato.client;

import com.obdato.events.ArmorSetBonusEvents;
import com.obdato.init.ModArmorMaterials;
import com.obdato.network.S2CSyncShieldPacket;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "obdato", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ShieldRenderer {

    private static final ResourceLocation SHIELD_TEXTURE = new ResourceLocation("obdato", "textures/misc/force_field.png");
    /**
     * Animation progress per player UUID, held within 0..1 by the clamped steps in
     * onRenderPlayerPost; a player with no entry counts as 0, fully hidden.
     */
    private static final Map<UUID, Float> CLIENT_ANIM_STATE = new HashMap<>();

    /**
     * One render type for the sphere: translucent blending, and culling off so both the inner and
     * the outer copy of each patch are drawn.
     */
    private static RenderType buildShieldRenderType(ResourceLocation texture) {
        return RenderType.m_173215_("xenium_shield",
                DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
                RenderType.CompositeState.m_110628_()
                        .m_173292_(new RenderStateShard.ShaderStateShard(GameRenderer::m_172679_))
                        .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                        // Standard translucent alpha blending
                        .m_110685_(new RenderStateShard.TransparencyStateShard("translucent_transparency", () -> {
                            RenderSystem.m_69478_();
                            RenderSystem
                                    .m_69416_(GlStateManager.SourceFactor.SRC_ALPHA,
                                            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE,
                                            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
                        }, () -> {
                            RenderSystem.m_69461_();
                            RenderSystem.m_69453_();
                        }))
                        .m_110661_(new RenderStateShard.CullStateShard(false))
                        .m_110663_(new RenderStateShard.DepthTestStateShard("<=", 515))
                        .m_110687_(new RenderStateShard.WriteMaskStateShard(true, false))
                        .m_110671_(new RenderStateShard.LightmapStateShard(true))
                        .m_110677_(new RenderStateShard.OverlayStateShard(true))
                        .m_110691_(false));
    }

    /**
     * Built once during class initialization, and it must stay below SHIELD_TEXTURE: static fields
     * initialize in order, so an earlier position would pass null as the texture.
     */
    private static final RenderType SHIELD_RENDER_TYPE = buildShieldRenderType(SHIELD_TEXTURE);

    @SubscribeEvent
    public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        Player player = event.getEntity();
        UUID uuid = player.m_20148_();
        // With no synced state the player counts as disabled with zero hits, so the target below
        // is 0 and any visible shield fades out.
        boolean enabled = S2CSyncShieldPacket.CLIENT_SHIELD_ENABLED.getOrDefault(uuid, false);
        Integer hits = S2CSyncShieldPacket.CLIENT_SHIELD_HITS.getOrDefault(uuid, 0);

        float currentAnim = CLIENT_ANIM_STATE.getOrDefault(uuid, 0.0f);
        float targetAnim = (enabled && hits > 0) ? 1.0f : 0.0f;

        // Moves 0.08 toward the target per event, clamped so it lands exactly on 0 or 1. From 0 it
        // takes 13 events: 12 steps give 0.96 and the 13th clamps to 1.0. Once settled, the map is
        // not written again. This runs even when the armor check below fails.
        if (Math.abs(currentAnim - targetAnim) > 0.01f) {
            float step = 0.08f;
            currentAnim = currentAnim < targetAnim ? Math.min(targetAnim, currentAnim + step) : Math.max(targetAnim, currentAnim - step);
            CLIENT_ANIM_STATE.put(uuid, currentAnim);
        }

        if (currentAnim > 0.0f && ArmorSetBonusEvents.hasFullSet(player, ModArmorMaterials.XENIUM)) {
            renderShield(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player, event.getPartialTick(), currentAnim);
        }
    }

    private static void renderShield(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Player player, float partialTicks, float animState) {
        poseStack.m_85836_();

        // Fewer hits give a smaller, fainter shield, floored at 30 percent: 10 or more hits give
        // 1.0, 5 give 0.5, and 1 or 2 clamp up to 0.3. Without an entry the default here is 10,
        // full strength.
        int hits = S2CSyncShieldPacket.CLIENT_SHIELD_HITS.getOrDefault(player.m_20148_(), 10);
        float hitFactor = Mth.m_14036_(hits / 10.0f, 0.3f, 1.0f);
        float fadingFactor = hitFactor * animState;

        // Center on the chest
        poseStack.m_85837_(0.0, 1.1, 0.0);

        float pulse = Mth.m_14031_((player.f_19797_ + partialTicks) * 0.1F) * 0.03F;
        // fadingFactor shrinks the pulsing 1.15 radius down to 80 percent at zero. With pulse 0,
        // hits 3 and animState 1, fadingFactor is 0.3, so scale is 1.15 times 0.86, about 0.99.
        float scale = (1.15F + pulse) * (0.8F + 0.2F * fadingFactor);
        poseStack.m_85841_(scale, scale, scale);

        float rotation = (player.f_19797_ + partialTicks) * 0.8F;
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
        poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotation * 0.5F));

        VertexConsumer vertexConsumer = buffer.m_6299_(SHIELD_RENDER_TYPE);
        PoseStack.Pose lastPose = poseStack.m_85850_();
        Matrix4f matrix4f = lastPose.m_85861_();
        Matrix3f matrix3f = lastPose.m_85864_();

        // 24 latitude bands times 24 columns times 8 vertices gives 4608 vertices per player per
        // frame. Latitude runs from -π/2 to π/2, so z spans pole to pole on a unit sphere.
        int segments = 24;
        for (int i = 0; i < segments; ++i) {
            // For i = 0, lat0 is -π/2, so z0 is -1 and zr0 is 0, and that edge of the band
            // collapses to the bottom pole; z is the height and zr the ring radius.
            float lat0 = (float) Math.PI * (-0.5F + (float) i / segments);
            float z0 = (float) Math.sin(lat0);
            float zr0 = (float) Math.cos(lat0);

            float lat1 = (float) Math.PI * (-0.5F + (float) (i + 1) / segments);
            float z1 = (float) Math.sin(lat1);
            float zr1 = (float) Math.cos(lat1);

            // The column runs from longitude j-1 to j, so j goes from 1 through 24 inclusive.
            for (int j = 1; j <= segments; ++j) {
                float lng0 = (float) (2 * Math.PI * (j - 1) / segments);
                float x0 = (float) Math.cos(lng0);
                float y0 = (float) Math.sin(lng0);

                float lng1 = (float) (2 * Math.PI * j / segments);
                float x1 = (float) Math.cos(lng1);
                float y1 = (float) Math.sin(lng1);

                float u0 = (float) (j - 1) / segments;
                float u1 = (float) j / segments;
                float v0 = (float) i / segments;
                float v1 = (float) (i + 1) / segments;

                // Each patch is emitted twice: once with inward normals, once with
                // outward normals and reversed winding
                addVertex(matrix4f, matrix3f, vertexConsumer, x0 * zr1, z1, y0 * zr1, u0, v1, packedLight, fadingFactor, false);
                addVertex(matrix4f, matrix3f, vertexConsumer, x1 * zr1, z1, y1 * zr1, u1, v1, packedLight, fadingFactor, false);
                addVertex(matrix4f, matrix3f, vertexConsumer, x1 * zr0, z0, y1 * zr0, u1, v0, packedLight, fadingFactor, false);
                addVertex(matrix4f, matrix3f, vertexConsumer, x0 * zr0, z0, y0 * zr0, u0, v0, packedLight, fadingFactor, false);

                // Height z is passed as the y argument, so the poles lie on the local y axis. This
                // outer copy lists the inner copy's four corners in exactly reversed order.
                addVertex(matrix4f, matrix3f, vertexConsumer, x0 * zr0, z0, y0 * zr0, u0, v0, packedLight, fadingFactor, true);
                addVertex(matrix4f, matrix3f, vertexConsumer, x1 * zr0, z0, y1 * zr0, u1, v0, packedLight, fadingFactor, true);
                addVertex(matrix4f, matrix3f, vertexConsumer, x1 * zr1, z1, y1 * zr1, u1, v1, packedLight, fadingFactor, true);
                addVertex(matrix4f, matrix3f, vertexConsumer, x0 * zr1, z1, y0 * zr1, u0, v1, packedLight, fadingFactor, true);
            }
        }

        poseStack.m_85849_();
    }

    /**
     * Every position lies on the unit sphere, since zr squared plus z squared is 1. So the normal
     * is the position (outer) or its negation (inner), already about length 1, and the len check
     * only keeps a zero vector from dividing.
     */
    private static void addVertex(Matrix4f matrix, Matrix3f normals, VertexConsumer consumer, float x, float y, float z, float u, float v, int light, float fadingFactor, boolean outer) {
        float nx, ny, nz;
        if (outer) {
            nx = x; ny = y; nz = z;
        } else {
            nx = -x; ny = -y; nz = -z;
        }
        float len = Mth.m_14116_(nx * nx + ny * ny + nz * nz);
        if (len > 0) {
            nx /= len; ny /= len; nz /= len;
        }
        
        // Green energy tint, alpha scaled by the fade factor
        int alpha = (int) (65 * fadingFactor);
        consumer.m_85982_(matrix, x, y, z)
                .m_6122_(50, 255, 100, alpha)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_85977_(normals, nx, ny, nz)
                .m_5752_();
    }
}
