/*
 * Polls the two ability key bindings on the client at the end of each client tick and sends a
 * packet to the server for each positive check.
 */
package com.obdato.events;

import com.obdato.init.ModItems;
import com.obdato.init.ModKeyBindings;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.KeyInputPacket;
import com.obdato.network.RiftChainPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "obdato", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class KeyInputEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            // Loops until m_90859_ returns false, sending one packet per true result, so several
            // results within one tick each produce their own packet.
            while (ModKeyBindings.ARMOR_ABILITY_KEY.m_90859_()) {
                ModPacketHandler.INSTANCE.sendToServer(new KeyInputPacket());
            }
            while (ModKeyBindings.WEAPON_ABILITY_KEY.m_90859_()) {
                // Null-checked because the client may have no player at this point.
                Player player = Minecraft.m_91087_().f_91074_;
                if (player != null) {
                    ItemStack heldItem = player.m_21205_();
                    // Only the Voidium Rift Katana triggers the Rift Chain
                    if (heldItem.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) {
                        // This client-side check only limits which packets are sent;
                        // activateRiftChain checks the held item again on the server.
                        ModPacketHandler.INSTANCE.sendToServer(new RiftChainPacket());
                    }
                }
            }
        }
    }
}
