// Stand-in for the game's class net.minecraft.client.multiplayer.ClientLevel
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/** The client's copy of the world: entities made from spawn packets and kept in step with the server's. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Makes the client copy of a new server entity from its spawn packet. */
    public Entity handleSpawn(Packet<?> packet) {
        ClientboundAddEntityPacket p = (ClientboundAddEntityPacket) packet;
        Entity e = p.type.create(this);
        if (e == null) return null;
        e.setId(p.id);
        e.setUUID(p.uuid);
        e.m_6034_(p.x, p.y, p.z);
        e.xo = p.x;
        e.yo = p.y;
        e.zo = p.z;
        e.m_146922_(p.yRot);
        e.m_146926_(p.xRot);
        e.f_19859_ = p.yRot;
        e.f_19860_ = p.xRot;
        e.m_20256_(p.motion);
        e.getEntityData().copyFrom(p.source.getEntityData());
        if (e instanceof Projectile copy && p.source instanceof Projectile src && src.m_37282_() != null)
            copy.m_5602_(getEntity(src.m_37282_().m_19879_()));
        m_7967_(e);
        return e;
    }

    /** The client plays a sound only for its local player; for null or another player it plays nothing. */
    @Override
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player == Minecraft.m_91087_().f_91074_) super.m_6263_(player, x, y, z, sound, source, volume, pitch);
    }

    public void removeEntity(Entity e) {
        e.m_146870_();
        entities.remove(e);
    }

    /**
     * Takes over the server entity's position, rotation, motion and synched data; for living ones
     * health, equipment (fresh copies, tags included), item use and swing; for players the
     * inventory and creative flag.
     */
    public void copyState(Entity s, Entity c) {
        c.m_6034_(s.m_20185_(), s.m_20186_(), s.m_20189_());
        c.m_146922_(s.m_146908_());
        c.m_146926_(s.m_146909_());
        c.m_20256_(s.m_20184_());
        c.getEntityData().copyFrom(s.getEntityData());
        if (s instanceof LivingEntity sl && c instanceof LivingEntity cl) {
            cl.setHealth(sl.m_21223_());
            for (EquipmentSlot slot : EquipmentSlot.values()) cl.setItemSlot(slot, sl.m_6844_(slot).copy());
            cl.stopUsingItem();
            if (sl.m_6117_()) {
                cl.m_6672_(sl.m_7655_());
                cl.setUseItemRemainingTicks(sl.getUseItemRemainingTicks());
            }
            cl.swinging = sl.swinging;
            cl.swingTime = sl.swingTime;
        }
        if (s instanceof Player sp && c instanceof Player cp) {
            for (int i = 0; i < sp.m_150109_().f_35974_.size(); i++) cp.m_150109_().f_35974_.set(i, sp.m_150109_().f_35974_.get(i).copy());
            cp.m_150110_().f_35937_ = sp.m_150110_().f_35937_;
        }
    }
}
