/*
 * Mirrors each player's shield state on the client: the server sends a player UUID, a hit count
 * and an enabled flag, and handling the packet stores them in two static maps. Other client code
 * reads those maps to learn a player's shield state.
 */
package com.obdato.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncShieldPacket {
    private final UUID playerUUID;
    private final int hits;
    private final boolean enabled;

    /**
     * Client-side caches keyed by player UUID; a later packet for the same UUID overwrites the
     * earlier values, and entries are never removed here.
     */
    public static final Map<UUID, Integer> CLIENT_SHIELD_HITS = new HashMap<>();
    public static final Map<UUID, Boolean> CLIENT_SHIELD_ENABLED = new HashMap<>();

    public S2CSyncShieldPacket(UUID playerUUID, int hits, boolean enabled) {
        this.playerUUID = playerUUID;
        this.hits = hits;
        this.enabled = enabled;
    }

    /**
     * Field order is UUID, int, boolean, matching toBytes.
     */
    public S2CSyncShieldPacket(FriendlyByteBuf buf) {
        this.playerUUID = buf.m_130259_();
        this.hits = buf.readInt();
        this.enabled = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(this.playerUUID);
        buf.writeInt(this.hits);
        buf.writeBoolean(this.enabled);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Both maps are written inside queued work, so writes happen on the game thread and the
        // two maps are updated together for a given UUID.
        context.enqueueWork(() -> {
            CLIENT_SHIELD_HITS.put(this.playerUUID, this.hits);
            CLIENT_SHIELD_ENABLED.put(this.playerUUID, this.enabled);
        });
        return true;
    }
}
