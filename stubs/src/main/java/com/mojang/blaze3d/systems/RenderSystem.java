// Stand-in for the game's class com.mojang.blaze3d.systems.RenderSystem
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

/** Keeps the blend state that render-type shards set, so the render record can show it. */
public class RenderSystem {
    public static boolean blend;
    public static String blendFunc = "default";

    public static void m_69478_() {
        blend = true;
    }

    public static void m_69461_() {
        blend = false;
    }

    public static void m_69416_(GlStateManager.SourceFactor src, GlStateManager.DestFactor dst,
            GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {
        blendFunc = src + "/" + dst;
    }

    public static void m_69453_() {
        blendFunc = "default";
    }
}
