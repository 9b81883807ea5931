// Stand-in for the game's class net.minecraft.client.Minecraft
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The client: registration at load, the client world kept in step with the server, and a recorded frame. */
public class Minecraft {
    private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");
    private static final Minecraft INSTANCE = new Minecraft();
    /** the scaled screen size the HUD draws in; entities within this many blocks are in view */
    public static final int WIDTH = 427, HEIGHT = 240, VIEW = 64;
    /**
     * Every frame uses a fixed partial tick of 1, while the game passes the fraction of the
     * current tick that has elapsed at that frame.
     */
    private static final float PARTIAL = 1.0F;
    /**
     * Every entity and held item gets this one light value, while the game looks up the light at
     * each entity's position.
     */
    private static final int LIGHT = 0xF000F0;
    /**
     * The vanilla HUD overlays draw nothing here, while in the game each of them draws its part of
     * the HUD.
     */
    private static final IGuiOverlay VANILLA = (gui, poseStack, partialTick, width, height) -> { };

    public LocalPlayer f_91074_;
    public ClientLevel level;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final EntityModelSet models = new EntityModelSet();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    public Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    public Map<String, EntityRenderer<? extends Player>> skins = Map.of();
    /** HUD fills and texts of the frame being drawn, and the buffers of the last frame */
    public final List<String> hud = new ArrayList<>();
    public MultiBufferSource.BufferSource lastBuffers;
    private MinecraftServer server;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public EntityModelSet m_167973_() {
        return models;
    }

    /** The client-side registration events in order, then the renderers and their layers. */
    public static void loadClient(IEventBus modBus) {
        Minecraft mc = INSTANCE;
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
        ModelLayers.addVanillaRoots(mc.models.roots);
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.models.roots));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runWork();
        for (VanillaGuiOverlay o : VanillaGuiOverlay.values()) mc.overlays.put(o.id(), VANILLA);
        modBus.post(new RegisterGuiOverlaysEvent(mc.overlays));
        mc.models.roots.keySet().forEach(mc.models::m_171103_);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(mc.models, mc.itemRenderer);
        mc.renderers = EntityRenderers.createEntityRenderers(ctx);
        mc.skins = EntityRenderers.createPlayerRenderers(ctx);
        modBus.post(new EntityRenderersEvent.AddLayers(mc.renderers, mc.skins, mc.models));
        LOGGER.info("Client: key mappings {}", mc.keyMappings);
        LOGGER.info("Client: {} layer definitions baked {}", mc.models.roots.size(), mc.models.roots.keySet());
        LOGGER.info("Client: renderers for {} and skins {}", mc.renderers.keySet(), mc.skins.keySet());
        LOGGER.info("Client: HUD overlays {}", mc.overlays.keySet());
    }

    /** The client world and its local player, a copy of the server player (same UUID and id). */
    public void joinWorld(MinecraftServer server) {
        this.server = server;
        level = new ClientLevel();
        Player sp = server.player();
        f_91074_ = new LocalPlayer(level);
        f_91074_.setId(sp.m_19879_());
        f_91074_.setUUID(sp.m_20148_());
        level.m_7967_(f_91074_);
        sync();
    }

    /** One client tick: take over the server's entity state, ClientTickEvent START, tick client entities, END. */
    public void tick() {
        sync();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        level.tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** New server entities come over by their spawn packet; the rest copy the server's state; removed ones go. */
    public void sync() {
        if (server == null) return;
        for (Entity e : List.copyOf(server.level().entities()))
            if (!e.m_213877_() && level.getEntity(e.m_19879_()) == null) level.handleSpawn(e.m_5654_());
        // Entity state is copied straight from the server level, while the game's client receives
        // it through network packets.
        for (Entity c : List.copyOf(level.entities())) {
            Entity s = server.level().getEntity(c.m_19879_());
            if (s == null || s.m_213877_()) level.removeEntity(c);
            else level.copyState(s, c);
        }
    }

    /** The item's lines and the ItemTooltipEvent lines, as the client builds a tooltip for its player. */
    public List<String> tooltip(ItemStack stack) {
        // Tooltips always use TooltipFlag.NORMAL, while the game uses the advanced flag when
        // advanced tooltips are turned on.
        return stack.getTooltipLines(f_91074_, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    /**
     * One frame: every entity in view from the player's eyes, the held items in first person, then
     * the GUI overlays (unless the GUI is hidden). Returns the printed record.
     */
    public String render() {
        sync();
        hud.clear();
        itemRenderer.drawn.clear();
        skins.values().forEach(r -> ((PlayerRenderer) r).armPoses.clear());
        MultiBufferSource.BufferSource buffers = lastBuffers = new MultiBufferSource.BufferSource();
        StringBuilder out = new StringBuilder();
        double cx = f_91074_.m_20185_(), cy = f_91074_.m_20188_(), cz = f_91074_.m_20189_();
        out.append(String.format("camera (%.2f, %.2f, %.2f)%n", cx, cy, cz));
        for (Entity e : level.entities()) {
            // Distance is the only test for what gets drawn here, while the game also culls
            // entities that lie outside the view frustum.
            if (e.m_20182_().distanceTo(f_91074_.m_20182_()) > VIEW) continue;
            EntityRenderer<Entity> r = rendererFor(e);
            if (r == null) continue;
            PoseStack ps = new PoseStack();
            ps.m_85837_(e.m_20185_() - cx, e.m_20186_() - cy, e.m_20189_() - cz);
            r.m_7392_(e, e.m_146908_(), PARTIAL, ps, buffers, LIGHT);
            out.append("entity ").append(e).append(" by ").append(r.getClass().getSimpleName()).append('\n');
        }
        skins.values().forEach(r -> ((PlayerRenderer) r).armPoses.forEach(p -> out.append("arm poses ").append(p).append('\n')));
        renderHands(out, buffers);
        itemRenderer.drawn.forEach(d -> out.append("item ").append(d).append('\n'));
        out.append("buffers:\n").append(buffers.print());
        if (f_91066_.f_92062_) {
            out.append("hud: hidden\n");
        } else {
            PoseStack ps = new PoseStack();
            overlays.forEach((id, overlay) -> {
                hud.add("overlay " + id);
                overlay.render(new ForgeGui(), ps, PARTIAL, WIDTH, HEIGHT);
            });
            out.append("hud:\n");
            hud.forEach(h -> out.append("  ").append(h).append('\n'));
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private EntityRenderer<Entity> rendererFor(Entity e) {
        // Every player gets the "default" skin renderer, while the game picks between "default"
        // and "slim" by the player's model.
        if (e instanceof Player) return (EntityRenderer<Entity>) (EntityRenderer<?>) skins.get("default");
        return (EntityRenderer<Entity>) renderers.get(e.getType());
    }

    /**
     * First-person held items: the item's applyForgeHandTransform first; unless it returns true, the
     * plain arm offset (and swing) follows. Records the hand, the use animation and where the item ends up.
     */
    private void renderHands(StringBuilder out, MultiBufferSource buffers) {
        LocalPlayer p = f_91074_;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = p.m_21120_(hand);
            if (stack.m_41619_()) continue;
            // The main hand is always the right arm here, while the game takes the arm from the
            // player's main-hand option.
            HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? HumanoidArm.RIGHT : HumanoidArm.LEFT;
            int side = arm == HumanoidArm.RIGHT ? 1 : -1;
            float swing = hand == InteractionHand.MAIN_HAND ? p.getAttackAnim(PARTIAL) : 0;
            boolean using = p.m_6117_() && p.m_7655_() == hand;
            PoseStack ps = new PoseStack();
            // Equip progress is always 0 here, so a newly held item is never lowered into view,
            // while the game passes its current equip progress.
            boolean own = IClientItemExtensions.of(stack).applyForgeHandTransform(ps, p, arm, stack, PARTIAL, 0, swing);
            if (!own) {
                ps.m_85837_(side * 0.56F, -0.52F, -0.72F);
                if (swing > 0 && !using) ps.m_85845_(Vector3f.f_122223_.m_122240_((float) -Math.sin(swing * Math.PI) * 80));
            }
            float[] at = ps.m_85850_().m_85861_().transform(0, 0, 0);
            out.append(String.format("hand %s %s: own transform %s, use %s%s, swing %.2f, at (%.2f, %.2f, %.2f)%n", hand,
                    stack.m_41720_(), own, stack.m_41720_().m_6164_(stack), using ? " (using " + p.m_21252_() + " ticks)" : "",
                    swing, at[0], at[1], at[2]));
            itemRenderer.m_174269_(stack, arm == HumanoidArm.RIGHT ? ItemTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                    : ItemTransforms.TransformType.FIRST_PERSON_LEFT_HAND, LIGHT, OverlayTexture.f_118083_, ps, buffers, p.m_19879_() + hand.ordinal());
        }
    }
}
