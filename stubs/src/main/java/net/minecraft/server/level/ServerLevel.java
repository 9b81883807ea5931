// Stand-in for the game's class net.minecraft.server.level.ServerLevel
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    /** Sends particles to the players; the stand-in records and prints one line. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        log(String.format("particles %s x%d at (%.2f, %.2f, %.2f)", type, count, x, y, z), true);
        return count;
    }

    /** Saves every entity to NBT and loads it back: players in place, others into a new entity of the same id. */
    public void reload() {
        for (int i = 0; i < entities.size(); i++) {
            Entity e = entities.get(i);
            CompoundTag tag = e.save(new CompoundTag());
            if (e instanceof Player) { e.load(tag); continue; }
            Entity copy = e.getType().create(this);
            if (copy == null) continue;
            copy.setId(e.m_19879_());
            copy.load(tag);
            entities.set(i, copy);
        }
    }
}
