// Stand-in for the game's class net.minecraft.client.player.LocalPlayer
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The client's own player; the host copies the server player's state into it every tick. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
