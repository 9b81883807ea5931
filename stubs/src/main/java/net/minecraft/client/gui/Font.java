// Stand-in for the game's class net.minecraft.client.gui.Font
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;

/** Records drawn text into the frame's HUD record; every character is 6 pixels wide. */
public class Font {
    /** draw: returns the x after the text */
    public int m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
        float[] at = poseStack.m_85850_().m_85861_().transform(x, y, 0);
        Minecraft.m_91087_().hud.add(String.format("text \"%s\" at (%.0f, %.0f) #%06X", text, at[0], at[1], color));
        return (int) x + text.length() * 6;
    }
}
