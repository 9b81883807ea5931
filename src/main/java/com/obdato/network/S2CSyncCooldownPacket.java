/*
 * Carries an ability name and a cooldown length in ticks from server to client, and passes them to
 * AbilityCooldownOverlay when handled. The packet holds no state of its own beyond these two
 * fields.
 */
package com.obdato.network;

import com.obdato.client.AbilityCooldownOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CSyncCooldownPacket {
    private final String abilityName;
    private final int durationTicks;

    public S2CSyncCooldownPacket(String abilityName, int durationTicks) {
        this.abilityName = abilityName;
        this.durationTicks = durationTicks;
    }

    /**
     * Reads the string and then the int, the same order toBytes writes them; any change to one
     * must be mirrored in the other.
     */
    public S2CSyncCooldownPacket(FriendlyByteBuf buf) {
        this.abilityName = buf.m_130277_();
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(this.abilityName);
        buf.writeInt(this.durationTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // The overlay is updated on the game thread rather than on the network thread.
        ctx.enqueueWork(() -> {
            // Update overlay cooldown
            AbilityCooldownOverlay.updateCooldown(this.abilityName, this.durationTicks);
        });
        return true;
    }
}
