// Stand-in for the game's class net.minecraft.world.damagesource.DamageSource
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** A kind of damage: its id, the direct entity, the entity credited with it, and its flags. */
public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic", null, null);
    /**
     * Does not bypass armor here, unlike the game's fall source.
     */
    public static final DamageSource FALL = new DamageSource("fall", null, null);
    /**
     * Neither bypasses armor nor is marked magic here, unlike the game's.
     */
    public static final DamageSource f_19319_ = new DamageSource("magic", null, null);

    public final String msgId;
    @Nullable private final Entity direct;
    @Nullable private final Entity causing;
    private boolean projectile, explosion, bypassArmor;

    public DamageSource(String msgId, @Nullable Entity direct, @Nullable Entity causing) {
        this.msgId = msgId;
        this.direct = direct;
        this.causing = causing;
    }

    public static DamageSource m_19344_(Player player) { return new DamageSource("player", player, player); }
    public static DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public static DamageSource m_19361_(Entity projectile, @Nullable Entity owner) {
        // With no owner the projectile is credited here; the game credits nobody.
        DamageSource s = new DamageSource("thrown", projectile, owner == null ? projectile : owner);
        s.projectile = true;
        return s;
    }
    public static DamageSource m_19373_(@Nullable LivingEntity entity) { return explosion(entity, entity); }
    public static DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        DamageSource s = new DamageSource(causing != null ? "explosion.player" : "explosion", direct, causing);
        s.explosion = true;
        return s;
    }

    public DamageSource m_19380_() { bypassArmor = true; return this; }
    public boolean m_19360_() { return projectile; }
    public boolean m_19372_() { return explosion; }
    @Nullable public Entity m_7639_() { return causing; }
    @Nullable public Entity m_7640_() { return direct; }

    @Override public String toString() { return msgId + (causing != null ? " by " + causing.m_19879_() : ""); }
}
