// Stand-in for the game's class com.mojang.blaze3d.platform.InputConstants
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM }
}
