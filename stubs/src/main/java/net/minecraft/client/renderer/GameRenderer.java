// Stand-in for the game's class net.minecraft.client.renderer.GameRenderer
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * The game sets its shaders on resource reload; this one exists from class load.
     */
    private static final ShaderInstance ENTITY_TRANSLUCENT = new ShaderInstance("rendertype_entity_translucent");

    public static ShaderInstance m_172679_() {
        return ENTITY_TRANSLUCENT;
    }
}
