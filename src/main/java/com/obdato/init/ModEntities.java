/*
 * Registers one projectile entity type under "obdato" through a deferred register, built on demand
 * from TierProjectileEntity's constructor reference with MISC category and a 0.25 by 0.25 size.
 */
package com.obdato.init;

import com.obdato.entities.TierProjectileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * ModEntities
 */
public class ModEntities {

    /**
     * This register and ModEntityTypes.ENTITY_TYPES both target ForgeRegistries.ENTITY_TYPES with
     * mod id "obdato", so their entry names ("tier_projectile" and "void_wisp") must stay
     * distinct.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "obdato");

    // ========================================================================
    // TIER PROJECTILE ENTITY
    // ========================================================================

    public static final RegistryObject<EntityType<TierProjectileEntity>> TIER_PROJECTILE =
            ENTITIES.register("tier_projectile",
                    () -> EntityType.Builder.<TierProjectileEntity>m_20704_(
                                    TierProjectileEntity::new,
                                    MobCategory.MISC)
                            .m_20699_(0.25f, 0.25f)          // Small projectile hitbox
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("tier_projectile"));
}
