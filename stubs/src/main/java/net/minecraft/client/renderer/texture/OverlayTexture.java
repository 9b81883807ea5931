// Stand-in for the game's class net.minecraft.client.renderer.texture.OverlayTexture
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** no overlay: u 0, v 10 packed as v << 16 | u */
    public static final int f_118083_ = 10 << 16;
}
