// Stand-in for the game's class net.minecraft.client.renderer.ShaderInstance
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
