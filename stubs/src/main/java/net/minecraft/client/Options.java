// Stand-in for the game's class net.minecraft.client.Options
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
