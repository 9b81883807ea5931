// Stand-in for the game's class net.minecraft.network.protocol.game.ClientboundAddEntityPacket
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/** What the client needs to make its copy of a new entity: type, id, UUID, position, rotation, motion. */
public class ClientboundAddEntityPacket implements Packet<Object> {
    public final EntityType<?> type;
    public final int id;
    public final UUID uuid;
    public final double x, y, z;
    public final float xRot, yRot;
    public final Vec3 motion;
    /** The server entity, for data (owner, item) the client copy also takes over. */
    public final Entity source;

    public ClientboundAddEntityPacket(Entity e) {
        type = e.getType();
        id = e.m_19879_();
        uuid = e.m_20148_();
        x = e.m_20185_();
        y = e.m_20186_();
        z = e.m_20189_();
        xRot = e.m_146909_();
        yRot = e.m_146908_();
        motion = e.m_20184_();
        source = e;
    }
}
