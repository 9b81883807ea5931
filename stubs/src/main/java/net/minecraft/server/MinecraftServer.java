// Stand-in for the game's class net.minecraft.server.MinecraftServer
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The host: one flat server level with one player at (0, 64, 0). */
public class MinecraftServer {
    private static MinecraftServer current;
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    private MinecraftServer() {
        player.m_6034_(0, 64, 0);
        level.m_7967_(player);
    }

    /** A new world; the client joins it and the player logs in. */
    public static MinecraftServer start() {
        current = new MinecraftServer();
        Minecraft.m_91087_().joinWorld(current);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(current.player));
        return current;
    }

    public static MinecraftServer current() { return current; }
    public ServerLevel level() { return level; }
    public ServerPlayer player() { return player; }

    /** One game tick: the server level, then the client. */
    public void tick() {
        level.tickEntities();
        Minecraft.m_91087_().tick();
    }

    /** Saves and loads the world again; the player then logs in again, as into a loaded world. */
    public void reload() {
        level.reload();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
