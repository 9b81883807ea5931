package com.obdato.network;

import com.obdato.events.KatanaAbilityHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound packet sent when the weapon ability key is pressed with the katana held. It carries
 * no data.
 */
public class RiftChainPacket {

    public RiftChainPacket() {
    }

    public RiftChainPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            // activateRiftChain checks the held item, cooldown, combo and targets itself.
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                KatanaAbilityHandler.activateRiftChain(player);
            }
        });
        return true;
    }
}
