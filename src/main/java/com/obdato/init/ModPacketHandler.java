/*
 * Creates the mod's network channel and gives five packet classes their message ids, one per class
 * in registration order.
 */
package com.obdato.init;

import com.obdato.network.KeyInputPacket;
import com.obdato.network.RiftChainPacket;
import com.obdato.network.S2CCinematicPacket;
import com.obdato.network.S2CSyncCooldownPacket;
import com.obdato.network.S2CSyncShieldPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPacketHandler {

    /**
     * Both version predicates compare against this string, so a peer reporting any other value is
     * rejected by the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("obdato", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids follow registration order: KeyInputPacket 0, RiftChainPacket 1,
        // S2CSyncCooldownPacket 2, S2CCinematicPacket 3, S2CSyncShieldPacket 4. Both sides must
        // register in this order, and inserting a packet anywhere but the end shifts every later
        // id.
        int id = 0;
        INSTANCE.registerMessage(id++, KeyInputPacket.class,
                KeyInputPacket::toBytes, KeyInputPacket::new, KeyInputPacket::handle);
        INSTANCE.registerMessage(id++, RiftChainPacket.class,
                RiftChainPacket::toBytes, RiftChainPacket::new, RiftChainPacket::handle);
        INSTANCE.registerMessage(id++, S2CSyncCooldownPacket.class,
                S2CSyncCooldownPacket::toBytes, S2CSyncCooldownPacket::new, S2CSyncCooldownPacket::handle);
        INSTANCE.registerMessage(id++, S2CCinematicPacket.class,
                S2CCinematicPacket::toBytes, S2CCinematicPacket::new, S2CCinematicPacket::handle);
        // Sync shield state from server to client
        INSTANCE.registerMessage(id++, S2CSyncShieldPacket.class,
                S2CSyncShieldPacket::toBytes, S2CSyncShieldPacket::new, S2CSyncShieldPacket::handle);
    }
}
