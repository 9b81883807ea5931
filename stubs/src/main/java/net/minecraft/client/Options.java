// Stand-in for the game's class net.minecraft.client.Options
package net.minecraft.client;

public class Options {
    /** hideGui */
    public boolean f_92062_;
}
