/*
 * Registers the void wisp entity type through its own deferred register, built from
 * VoidWispEntity's constructor reference with MISC category, a 0.6 by 0.8 size and m_20702_ of 8.
 */
package com.obdato.init;

import com.obdato.entities.VoidWispEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {

    /**
     * Separate from ModEntities.ENTITIES, so each register must be attached to the mod event bus
     * on its own for its entries to be registered.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "obdato");

    // ==================== VOID WISP ====================

    public static final RegistryObject<EntityType<VoidWispEntity>> VOID_WISP =
            ENTITY_TYPES.register("void_wisp",
                    () -> EntityType.Builder.<VoidWispEntity>m_20704_(
                                    VoidWispEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 0.8F)
                            .m_20702_(8)
                            .m_20712_("void_wisp"));
}
