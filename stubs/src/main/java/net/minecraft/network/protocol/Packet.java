// Stand-in for the game's class net.minecraft.network.protocol.Packet
package net.minecraft.network.protocol;

public interface Packet<T> {
}
