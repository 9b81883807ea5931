package com.obdato.network;

import com.obdato.events.ArmorSetBonusEvents;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound packet sent when the armor ability key is pressed. It carries no data.
 */
public class KeyInputPacket {

    public KeyInputPacket() {
    }

    public KeyInputPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            // Runs the ability of the set the sending player wears.
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                ArmorSetBonusEvents.triggerManualAbility(player);
            }
        });
        return true;
    }
}
