// Stand-in for the game's class com.mojang.blaze3d.vertex.DefaultVertexFormat
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** position, colour, uv, overlay, light, normal */
    public static final VertexFormat f_85812_ = new VertexFormat("new_entity");
}
