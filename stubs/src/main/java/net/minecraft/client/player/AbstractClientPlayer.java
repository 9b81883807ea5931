// Stand-in for the game's class net.minecraft.client.player.AbstractClientPlayer
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /**
     * The game's constructor also takes a GameProfile.
     */
    public AbstractClientPlayer(ClientLevel level) {
        super(level);
    }
}
