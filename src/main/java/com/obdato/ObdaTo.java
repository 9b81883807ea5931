/*
 * Entry point that wires this mod's registration and client rendering into the Forge lifecycle.
 * The constructor runs once at load: it attaches the deferred registers to the mod event bus, adds
 * the common-setup and entity-attribute listeners, sets up packets and subscribes the instance to
 * the game event bus. Common setup later initializes tiers on the main thread. The nested
 * client-only subscriber registers entity renderers, model layer definitions, armor render layers
 * on players and armor stands, and the cooldown HUD overlay.
 */
package com.obdato;

import com.obdato.client.AbilityCooldownOverlay;
import com.obdato.client.ModArmorLayer;
import com.obdato.client.TierProjectileRenderer;
import com.obdato.client.TightArmorModel;
import com.obdato.client.VoidWispModel;
import com.obdato.client.VoidWispRenderer;
import com.obdato.entities.VoidWispEntity;
import com.obdato.init.ModBlocks;
import com.obdato.init.ModEntities;
import com.obdato.init.ModEntityTypes;
import com.obdato.init.ModItems;
import com.obdato.init.ModPacketHandler;
import com.obdato.init.ModTiers;

import javax.annotation.Nonnull;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod initialization
 */
@Mod(ObdaTo.MOD_ID)
public class ObdaTo {

    /**
     * Namespace for every ResourceLocation built here, and the modid that the client subscriber
     * binds to.
     */
    public static final String MOD_ID = "obdato";
    /**
     * The logger is named by a display string rather than MOD_ID, so log lines carry that label.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("Eclipse Ascension");

    // Model Layer Locations
    public static final ModelLayerLocation TIGHT_INNER_ARMOR = new ModelLayerLocation(
            new ResourceLocation(MOD_ID, "tight_inner_armor"), "main");
    /**
     * Both locations use the layer name "main", and each is paired with a definition in
     * onRegisterLayers.
     */
    public static final ModelLayerLocation TIGHT_OUTER_ARMOR = new ModelLayerLocation(
            new ResourceLocation(MOD_ID, "tight_outer_armor"), "main");

    public ObdaTo() {
        // The mod event bus carries lifecycle and registry events; MinecraftForge.EVENT_BUS, used
        // below, is a separate game-wide bus.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register mod setup
        modEventBus.addListener(this::commonSetup);

        // Register all deferred registers
        ModItems.ITEMS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        // Entities come from two separate registers: TIER_PROJECTILE is read from ModEntities and
        // VOID_WISP from ModEntityTypes, as the renderer code below shows.
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);

        // Attribute creation fires after registry events, so VOID_WISP.get() can be resolved
        // inside the listener.
        modEventBus.addListener(this::entityAttributes);
        ModPacketHandler.register();
        // Registers this instance on the game bus, where Forge dispatches to its non-static
        // @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Eclipse: Ascension Protocol initialized!");
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Common setup handlers may run in parallel across mods, so tier initialization is queued
        // to run on the main thread. The log line that follows can run before the queued work
        // does.
        event.enqueueWork(() -> {
            ModTiers.init();
        });
        LOGGER.info("Eclipse Ascension common setup complete");
    }

    private void entityAttributes(EntityAttributeCreationEvent event) {
        // Each living entity type needs attributes registered before it can spawn; the value
        // stored for VOID_WISP is VoidWispEntity.createAttributes() followed by m_22265_.
        event.put(ModEntityTypes.VOID_WISP.get(), VoidWispEntity.createAttributes().m_22265_());
    }

    /**
     * Binds to the mod bus on the client distribution only, so these renderer-related classes are
     * not loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Entity Renderers: the renderer registry is not thread-safe, so they are registered
            // in the queued work, which runs on the main thread.
            event.enqueueWork(() -> {
                EntityRenderers.m_174036_(
                        ModEntities.TIER_PROJECTILE.get(),
                        TierProjectileRenderer::new
                );

                EntityRenderers.m_174036_(
                        ModEntityTypes.VOID_WISP.get(),
                        VoidWispRenderer::new
                );
            });
        }

        @SubscribeEvent
        public static void onRegisterLayers(@Nonnull EntityRenderersEvent.RegisterLayerDefinitions event) {
            // The factory methods are passed as references and are called by the game when it
            // builds layer definitions, not here.
            event.registerLayerDefinition(TIGHT_INNER_ARMOR, TightArmorModel::createInnerArmorLayer);
            event.registerLayerDefinition(TIGHT_OUTER_ARMOR, TightArmorModel::createOuterArmorLayer);
            event.registerLayerDefinition(VoidWispModel.LAYER_LOCATION, VoidWispModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void onAddLayers(@Nonnull EntityRenderersEvent.AddLayers event) {
            // Add to player models
            for (String skin : event.getSkins()) {
                // Each skin variant has its own PlayerRenderer, so the layer is added to every
                // one, or armor would render on only some skins.
                PlayerRenderer renderer = event.getSkin(skin);
                if (renderer != null) {
                    renderer.m_115326_(new ModArmorLayer<>(renderer, event.getEntityModels()));
                }
            }

            // Add to armor stands
            ArmorStandRenderer armorStandRenderer = event.getRenderer(EntityType.f_20529_);
            // The armor stand renderer may be absent, hence the null check; adding the layer lets
            // modded armor render on stands too.
            if (armorStandRenderer != null) {
                armorStandRenderer.m_115326_(new ModArmorLayer<>(armorStandRenderer, event.getEntityModels()));
            }
        }

        @SubscribeEvent
        public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
            // Draws above the vanilla hotbar layer under the id "ability_cooldowns".
            event.registerAbove(
                    VanillaGuiOverlay.HOTBAR.id(),
                    "ability_cooldowns",
                    AbilityCooldownOverlay.HUD
            );
        }
    }
}
