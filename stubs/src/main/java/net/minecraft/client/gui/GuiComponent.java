// Stand-in for the game's class net.minecraft.client.gui.GuiComponent
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

public class GuiComponent {
    /** fill: records the rectangle and its ARGB colour into the frame's HUD record */
    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int color) {
        float[] a = poseStack.m_85850_().m_85861_().transform(x1, y1, 0), b = poseStack.m_85850_().m_85861_().transform(x2, y2, 0);
        Minecraft.m_91087_().hud.add(String.format("fill (%.0f, %.0f)-(%.0f, %.0f) #%08X", a[0], a[1], b[0], b[1], color));
    }
}
