// Stand-in for the game's class com.mojang.blaze3d.vertex.VertexFormat
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    public enum Mode { QUADS }
}
