// Stand-in for the game's class net.minecraft.client.renderer.entity.EntityRenderers
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/** Renderer providers by entity type (the game's own ones first), and the player renderers per skin. */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    static {
        // Only these types get providers, where the game registers one for every entity type.
        m_174036_(EntityType.f_20529_, ArmorStandRenderer::new);
        m_174036_(EntityType.ZOMBIE, ctx -> new HumanoidMobRenderer<>(ctx, new ResourceLocation("textures/entity/zombie/zombie.png")));
        m_174036_(EntityType.DUMMY, ctx -> new HumanoidMobRenderer<>(ctx, new ResourceLocation("textures/entity/dummy.png")));
    }

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context ctx) {
        Map<EntityType<?>, EntityRenderer<?>> out = new LinkedHashMap<>();
        // A failing provider's exception passes straight out, where the game wraps it with the
        // type's name.
        PROVIDERS.forEach((type, provider) -> out.put(type, provider.create(ctx)));
        return out;
    }

    public static Map<String, EntityRenderer<? extends Player>> createPlayerRenderers(EntityRendererProvider.Context ctx) {
        Map<String, EntityRenderer<? extends Player>> out = new LinkedHashMap<>();
        out.put("default", new PlayerRenderer(ctx, false));
        out.put("slim", new PlayerRenderer(ctx, true));
        return out;
    }
}
