// Stand-in for Forge's class net.minecraftforge.client.gui.overlay.ForgeGui
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {
}
