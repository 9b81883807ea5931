/*
 * Applies a short cinematic on the receiving client: the packet carries only a tick duration, and
 * handling it puts a high-amplifier effect on the local player for that long and plays two sounds
 * at the player's position. The byte-buffer constructor and toBytes are the decode and encode
 * halves of the same wire format.
 */
package com.obdato.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.network.NetworkEvent;

public class S2CCinematicPacket {
    private final int durationTicks;

    public S2CCinematicPacket(int durationTicks) {
        this.durationTicks = durationTicks;
    }

    /**
     * Must read exactly what toBytes writes, one int.
     */
    public S2CCinematicPacket(FriendlyByteBuf buf) {
        this.durationTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.durationTicks);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // Network handlers run off the game thread, so the work that touches the player and level
        // is queued onto the game thread.
        ctx.enqueueWork(() -> {
            // apply a strong slowness effect clientside for the packet's duration
            if (Minecraft.m_91087_().f_91074_ != null) {
                LocalPlayer player = Minecraft.m_91087_().f_91074_;
                // Amplifier 10 is effect level 11; the three false flags make it non-ambient,
                // without particles and without an icon.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, this.durationTicks, 10, false, false, false));
                
                // play two sound effects locally at the player's position
                player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.5F);
                player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11755_, SoundSource.PLAYERS, 0.5F, 0.1F);
            }
        });
        return true;
    }
}
