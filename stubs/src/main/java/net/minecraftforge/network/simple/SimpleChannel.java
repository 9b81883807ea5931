// Stand-in for Forge's class net.minecraftforge.network.simple.SimpleChannel
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages are encoded with their registered encoder into a buffer (id byte first), decoded with the
 * registered decoder and handed to the handler with a Context of the receiving side.
 */
public class SimpleChannel {
    private record Codec<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byId = new HashMap<>();
    /** Plain: one line per delivered packet, also printed, e.g. "S2C obdato:main #2 S2CSyncCooldownPacket (16 bytes)". */
    public final List<String> log = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255 || byId.containsKey(index)) throw new IllegalArgumentException("bad or duplicate id " + index);
        Codec<M> c = new Codec<>(index, messageType, encoder, decoder, messageConsumer);
        byType.put(messageType, c);
        byId.put(index, c);
    }

    public <M> void sendToServer(M message) {
        MinecraftServer server = MinecraftServer.current();
        if (server == null) throw new IllegalStateException("no server to send to");
        deliver(message, new NetworkEvent.Context(server.player()), "C2S");
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Object to = target.input.get();
        if (target.distributor == PacketDistributor.PLAYER && !(to instanceof ServerPlayer))
            throw new IllegalArgumentException("PLAYER target needs a ServerPlayer");
        if (!(to instanceof Entity)) throw new IllegalArgumentException("target is not an entity: " + to);
        // Dropped when no local client player exists, unlike Forge, which sends over the
        // connection.
        if (Minecraft.m_91087_().f_91074_ == null) return;
        deliver(message, new NetworkEvent.Context(null), "S2C");
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context ctx, String dir) {
        Codec<M> c = (Codec<M>) byType.get(message.getClass());
        if (c == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(c.id);
        c.encoder.accept(message, buf);
        int size = buf.readableBytes();
        Codec<Object> in = (Codec<Object>) byId.get(buf.readByte() & 0xFF);
        Object decoded = in.decoder.apply(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + in.type.getSimpleName());
        String line = dir + " " + name + " #" + in.id + " " + in.type.getSimpleName() + " (" + size + " bytes)";
        log.add(line);
        System.out.println(line);
        // The handler runs at once on the calling thread; Forge runs it on the network thread
        // after the packet arrives.
        in.handler.accept(decoded, () -> ctx);
    }
}
