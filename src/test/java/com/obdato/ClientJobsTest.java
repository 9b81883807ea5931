/*
 * Drives the mod's client-side behaviour from start to finish: each test gets a new server and
 * player, sets up held items, armor and entities, runs server ticks or presses key bindings, then
 * renders and inspects what was recorded. Rendered geometry is read from mc.lastBuffers, keyed by
 * render type and texture. HUD drawing is read from mc.hud, a text list of draw operations. The
 * packet log on ModPacketHandler.INSTANCE and player.lastMessage show what a key press sent and
 * how the server answered. The cooldown map in AbilityCooldownOverlay is static, so world()
 * empties it before every test to keep entries from one test out of the next.
 */
package com.obdato;

import static org.junit.jupiter.api.Assertions.*;

import com.obdato.client.AbilityCooldownOverlay;
import com.obdato.events.MeleeComboTracker;
import com.obdato.init.ModEntityTypes;
import com.obdato.init.ModItems;
import com.obdato.init.ModKeyBindings;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.S2CSyncShieldPacket;
import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The client jobs J6, J21-J27 through the mod's own client code on the stand-in host. */
class ClientJobsTest {
    /**
     * Buffer keys are the render type name, a space, then the texture; this one is the player skin
     * draw, whose vertex count shows which body parts stayed visible.
     */
    static final String SKIN = "entity_cutout_no_cull minecraft:textures/entity/player/wide/steve.png";
    /**
     * Key of the shield draw; tests read its vertex count, colour, size and blend label from this
     * record.
     */
    static final String SHIELD = "xenium_shield obdato:textures/misc/force_field.png";
    /**
     * Prefix only: tests append a layer file name such as xenium_layer_1.png to get the full key.
     */
    static final String LAYER = "armor_cutout_no_cull obdato:textures/models/armor/";
    /**
     * Both are set again in world() before each test and after each case of the per-slot loop.
     */
    MinecraftServer server;
    ServerPlayer player;
    /**
     * Kept for the instance; world() resets its f_91066_.f_92062_ flag, which
     * hudStacksHidesAndExpires sets to hide the HUD.
     */
    Minecraft mc = Minecraft.m_91087_();

    /**
     * Mods load once for the class, before world() starts any server.
     */
    @BeforeAll
    static void load() {
        ModLoader.loadMods();
    }

    /**
     * Runs before each test and is also called by hand between the cases of
     * armorLayerModelTextureAndHiddenPartsPerSlot.
     */
    @BeforeEach
    void world() {
        server = MinecraftServer.start();
        player = server.player();
        mc.f_91066_.f_92062_ = false;
        // ACTIVE_COOLDOWNS is private and static, so reflection is the only way to empty it; a
        // missing field fails the test through the AssertionError instead of skipping the reset.
        try {
            Field f = AbilityCooldownOverlay.class.getDeclaredField("ACTIVE_COOLDOWNS");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Overwrites whatever was in the main hand with a stack of one.
     */
    void hold(Item item) {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
    }

    /**
     * Each item must be an ArmorItem or the cast throws; the item's own slot decides where it
     * goes, so argument order does not matter and a later item for the same slot replaces an
     * earlier one.
     */
    void wear(Item... items) {
        for (Item i : items) player.setItemSlot(((ArmorItem) i).getSlot(), new ItemStack(i));
    }

    void wearXenium() {
        wear(ModItems.XENIUM_HELMET.get(), ModItems.XENIUM_CHESTPLATE.get(), ModItems.XENIUM_LEGGINGS.get(), ModItems.XENIUM_BOOTS.get());
    }

    /**
     * Creates the entity in the server level, places it, then adds it, so it is already at its
     * position when the level first sees it.
     */
    Entity spawn(EntityType<?> type, double x, double y, double z) {
        Entity e = type.create(server.level());
        e.m_6034_(x, y, z);
        server.level().m_7967_(e);
        return e;
    }

    /**
     * Zero or a negative count runs no ticks.
     */
    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** Renders one frame and returns the record of that render type and texture, or null. */
    MultiBufferSource.Recorder frame(String key) {
        // The lookup below reads the buffers of this render, so a key drawn in an earlier frame
        // but not this one gives null.
        mc.render();
        return buf(key);
    }

    /**
     * Does not render; tests use it to read more values from the frame that frame() just drew.
     */
    MultiBufferSource.Recorder buf(String key) {
        return mc.lastBuffers.entries.get(key);
    }

    /**
     * A missing record counts as zero vertices instead of throwing.
     */
    int verts(String key) {
        MultiBufferSource.Recorder r = buf(key);
        return r == null ? 0 : r.count;
    }

    /**
     * Drops fills and overlay markers and keeps the text draws in their drawn order.
     */
    List<String> hudTexts() {
        return mc.hud.stream().filter(h -> h.startsWith("text")).toList();
    }

    @Test
    void j6Tooltips() {
        // subList(1, 3) skips the first tooltip line and checks the next two exactly.
        assertEquals(List.of("§7High-density plasma cell.", "§eEffect: §fFast projectile speed."),
                mc.tooltip(new ItemStack(ModItems.XENIUM_ENERGY_CELL.get())).subList(1, 3));
        List<String> blaster = mc.tooltip(new ItemStack(ModItems.XENIUM_BLASTER.get()));
        // contains() lets other lines come and go without failing; the message prints the whole
        // tooltip when it does fail.
        assertTrue(blaster.contains("§7Damage: §f6.0") && blaster.contains("RANGED: Pulse Cannon"), blaster.toString());
        assertTrue(mc.tooltip(new ItemStack(ModItems.VOIDIUM_RIFT_KATANA.get())).contains("MELEE WEAPON: Artifact Tier"));
        List<String> helmet = mc.tooltip(new ItemStack(ModItems.XENIUM_HELMET.get()));
        // Index 1 is an empty line that sits above the set bonus heading.
        assertEquals(List.of("", "Full Set Bonus:", "- Kinetic Energy Shield"), helmet.subList(1, 4));
    }

    @Test
    void j21KeyBindings() {
        // Comparing the whole list's text checks both mappings, their keys V and G, their shared
        // category and their order at once.
        assertEquals("[key.obdato.armor_ability (KEYSYM V) in key.categories.obdato, key.obdato.weapon_ability (KEYSYM G) in key.categories.obdato]",
                mc.keyMappings.toString());
        wearXenium();
        hold(ModItems.VOIDIUM_RIFT_KATANA.get());
        ticks(1);
        // Cleared after the first tick so only packets caused by the two presses below are
        // checked.
        ModPacketHandler.INSTANCE.log.clear();
        ModKeyBindings.ARMOR_ABILITY_KEY.press();
        ticks(1);
        // The full Xenium set is worn, so the armor key turns the shield on.
        assertEquals("Kinetic Shield: §aON", player.lastMessage);
        ModKeyBindings.WEAPON_ABILITY_KEY.press();
        ticks(1);
        // The katana is held but no hit has landed, so the server answers with the combo refusal.
        assertEquals("§cRequires 5 Combo Hits!", player.lastMessage);
        // The armor packet must be first; the rift chain packet may appear anywhere after it,
        // since other packets can be logged between them.
        assertTrue(ModPacketHandler.INSTANCE.log.get(0).contains("KeyInputPacket"));
        assertTrue(ModPacketHandler.INSTANCE.log.stream().anyMatch(l -> l.contains("C2S obdato:main #1 RiftChainPacket")));
    }

    @Test
    void weaponKeySendsNothingWithoutKatana() {
        hold(ModItems.XENIUM_BLADE.get());
        ticks(1);
        ModPacketHandler.INSTANCE.log.clear();
        ModKeyBindings.WEAPON_ABILITY_KEY.press();
        ModKeyBindings.WEAPON_ABILITY_KEY.press();
        ticks(1);
        // Two presses with a blade instead of the katana must send no packet at all.
        assertEquals(List.of(), ModPacketHandler.INSTANCE.log);
        // m_90859_() returning false shows the tick consumed both presses instead of leaving one
        // queued.
        assertFalse(ModKeyBindings.WEAPON_ABILITY_KEY.m_90859_(), "both presses were consumed");
    }

    @Test
    void j22HudShowsRangedCooldownRightAfterAShot() {
        player.m_150110_().f_35937_ = true;
        hold(ModItems.VOIDIUM_SINGULARITY_THROWER.get());
        player.useItem(InteractionHand.MAIN_HAND);
        mc.render();
        // The panel fill starts at (327, 105) and is 80 by 20; the name is drawn 2 pixels inside
        // it, at (329, 107).
        assertEquals("text \"Singularity Thrower\" at (329, 107) #FFFFFF", hudTexts().get(0));
        assertTrue(mc.hud.contains("fill (327, 105)-(407, 125) #88000000"), mc.hud.toString());
        // Draw order decides what lies on top, so the cooldown overlay must come after the hotbar.
        assertTrue(mc.hud.indexOf("overlay minecraft:hotbar") < mc.hud.indexOf("overlay obdato:ability_cooldowns"));
        hold(ModItems.XENIUM_BLASTER.get());
        mc.render();
        // Holding the blaster hides the thrower's entry.
        assertEquals(List.of(), hudTexts(), "hidden while another weapon is held");
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.VOIDIUM_SINGULARITY_THROWER.get()));
        player.useItem(InteractionHand.MAIN_HAND);
        mc.render();
        // Firing again must reuse the existing entry rather than add a second one.
        assertEquals(1, hudTexts().stream().filter(t -> t.contains("Singularity Thrower")).count());
        wear(ModItems.ASTRION_HELMET.get(), ModItems.ASTRION_CHESTPLATE.get(), ModItems.ASTRION_LEGGINGS.get(), ModItems.ASTRION_BOOTS.get());
        AbilityCooldownOverlay.updateCooldown("Nova Burst", 200);
        mc.render();
        // Nova Burst is shown only while the Astrion set is worn, and a fresh 200 cooldown draws
        // its bar in #FFFF0000.
        assertTrue(mc.hud.stream().anyMatch(h -> h.contains("#FFFF0000")), "Nova Burst bar in red");
    }

    @Test
    void hudStacksHidesAndExpires() throws InterruptedException {
        AbilityCooldownOverlay.updateCooldown("Alpha", 200);
        AbilityCooldownOverlay.updateCooldown("Beta", 200);
        // After the 60 ms sleep Blink's cooldown of 1 has run out, so it must not be drawn.
        AbilityCooldownOverlay.updateCooldown("Blink", 1);
        // Energy Shield is kept but hidden until the Xenium set is worn.
        AbilityCooldownOverlay.updateCooldown("Energy Shield", 200);
        Thread.sleep(60);
        mc.render();
        // Only Alpha and Beta remain, giving two text lines at x 329.
        assertEquals(2, hudTexts().stream().filter(t -> t.contains("(329,")).count(), "Blink expired, Energy Shield needs the set");
        // Panels are 20 tall and spaced 30 apart, and the stack stays centred on y 115: one panel
        // spans 105 to 125, two span 90 to 110 and 120 to 140.
        assertTrue(mc.hud.contains("fill (327, 90)-(407, 110) #88000000") && mc.hud.contains("fill (327, 120)-(407, 140) #88000000"));
        wearXenium();
        mc.render();
        List<String> panels = mc.hud.stream().filter(h -> h.endsWith("#88000000")).toList();
        // With the shield shown there are three panels, and the top moves up another 15 to 75 so
        // the centre is still 115.
        assertEquals(List.of("fill (327, 75)-(407, 95) #88000000", "fill (327, 105)-(407, 125) #88000000", "fill (327, 135)-(407, 155) #88000000"),
                panels, "three panels centred on the screen");
        assertTrue(mc.hud.stream().anyMatch(h -> h.contains("#FF00FF00")), "shield bar in green");
        mc.f_91066_.f_92062_ = true;
        // With the HUD hidden, the whole frame reports the HUD as hidden.
        assertTrue(mc.render().contains("hud: hidden"));
        mc.hud.clear();
        // Calling the overlay directly checks that the overlay itself skips drawing, not only that
        // the frame skips the HUD.
        AbilityCooldownOverlay.HUD.render(new ForgeGui(), new PoseStack(), 1, Minecraft.WIDTH, Minecraft.HEIGHT);
        assertEquals(List.of(), mc.hud, "the overlay itself draws nothing with hidden GUI");
    }

    @Test
    void j23CinematicAfterRiftChain() {
        hold(ModItems.VOIDIUM_RIFT_KATANA.get());
        // Six zombies give more targets than the five combo hits the ability needs.
        for (int i = 0; i < 6; i++) spawn(EntityType.ZOMBIE, 1, 64, 1 + i);
        ticks(1);
        // Loops over a copy, so attacks that change the level's entities cannot disturb the loop;
        // attacking stops once the combo reaches 5.
        for (Entity e : List.copyOf(server.level().entities()))
            if (e.getType() == EntityType.ZOMBIE && MeleeComboTracker.getCombo(player) < 5) player.attack(e);
        // Cleared so that only sounds from the ability are counted.
        mc.level.record.clear();
        ModKeyBindings.WEAPON_ABILITY_KEY.press();
        ticks(1);
        // orElseThrow fails the test if the client player has no f_19597_ effect.
        MobEffectInstance slow = mc.f_91074_.getActiveEffects().stream().filter(e -> e.getEffect() == MobEffects.f_19597_).findFirst().orElseThrow();
        assertEquals(10, slow.getAmplifier());
        List<String> sounds = mc.level.record.stream().filter(l -> l.startsWith("[client] sound")).toList();
        assertEquals(2, sounds.size(), sounds.toString());
        // Exactly two client sounds, in this order.
        assertTrue(sounds.get(0).contains("f_11852_") && sounds.get(1).contains("f_11755_"));
    }

    @Test
    void j24ShieldDrawnAfterThePlayer() {
        wearXenium();
        ticks(1);
        ModKeyBindings.ARMOR_ABILITY_KEY.press();
        ticks(1);
        MultiBufferSource.Recorder shield = frame(SHIELD);
        // Checked by vertex count and by the alpha blend named at the end of the record's label.
        assertEquals(4608, shield.count);
        assertTrue(shield.label.endsWith("blend SRC_ALPHA/ONE_MINUS_SRC_ALPHA"));
        List<String> order = new ArrayList<>(mc.lastBuffers.entries.keySet());
        // Keys keep the order of their first draw, so the skin key coming first shows the shield
        // was drawn after the player.
        assertTrue(order.indexOf(SKIN) < order.indexOf(SHIELD));
    }

    @Test
    void shieldFadesInStepsAndSizesByCharges() {
        wearXenium();
        ticks(1);
        ModKeyBindings.ARMOR_ABILITY_KEY.press();
        ticks(1);
        List<Integer> alphas = new ArrayList<>();
        // Alpha rises by 5 each frame, 5, 10, 15 and so on, and reaches the cap of 65 on the
        // thirteenth frame, index 12.
        for (int i = 0; i < 14; i++) alphas.add(frame(SHIELD).colour[3]);
        assertEquals(List.of(5, 10, 15), alphas.subList(0, 3));
        assertTrue(alphas.get(11) < 65 && alphas.get(12) == 65 && alphas.get(13) == 65, alphas.toString());
        // Height along axis 1 is taken here, with the shield as the key turned it on, as the
        // reference for the ratios below.
        double full = buf(SHIELD).size(1);
        shieldPacket(5, true);
        assertEquals(32, frame(SHIELD).colour[3]);
        // Five charges lower the alpha to 32 and the height to 0.9 of the reference.
        assertEquals(0.9, buf(SHIELD).size(1) / full, 1e-4);
        shieldPacket(2, true);
        // Two charges give 0.86 of the reference.
        assertEquals(0.86, frame(SHIELD).size(1) / full, 1e-4, "below 3 charges the factor holds at 0.3");
        shieldPacket(2, false);
        int on = buf(SHIELD).colour[3];
        // Once switched off, each frame's alpha is lower than that of the frame before.
        assertTrue(frame(SHIELD).colour[3] < on);
        for (int i = 0; i < 12; i++) mc.render();
        // Twelve more frames must fade the shield out fully, so the last frame has no shield
        // record.
        assertNull(buf(SHIELD), "faded out");
    }

    void shieldPacket(int hits, boolean on) {
        // PacketDistributor.PLAYER sends it to this player only; hits and on set the charges and
        // whether the shield is up.
        ModPacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new S2CSyncShieldPacket(player.m_20148_(), hits, on));
    }

    @Test
    void j25ArmorOnPlayersStandsAndMobs() {
        wearXenium();
        // The stand wears only a Neotron helmet, and the dummy below only Voidium leggings.
        LivingEntity stand = (LivingEntity) spawn(EntityType.f_20529_, 3, 64, 0);
        stand.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.NEOTRON_HELMET.get()));
        LivingEntity dummy = (LivingEntity) spawn(EntityType.DUMMY, -3, 64, 0);
        dummy.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.VOIDIUM_LEGGINGS.get()));
        ticks(1);
        mc.render();
        // Each cuboid is 24 vertices: helmet head and hat, chestplate body and two arms, boots two
        // legs make 7 cuboids, 168 vertices.
        assertEquals(168, verts(LAYER + "xenium_layer_1.png"), "tight outer: head, hat, body, arms, legs");
        // Leggings use the inner model: body and two legs, 3 cuboids, 72 vertices.
        assertEquals(72, verts(LAYER + "xenium_layer_2.png"), "tight inner: body and legs");
        // 144 is 6 skin cuboids; the six overlay parts are hidden under the armor.
        assertEquals(144, verts(SKIN), "hat, jacket, sleeves and pants hidden");
        // 48 is head and hat drawn once, so the helmet is not also drawn a second time.
        assertEquals(48, verts(LAYER + "neotron_layer_1.png"), "once on the stand: the item's own model draws nothing");
        assertEquals(72, verts(LAYER + "voidium_layer_2.png"));
        // size(0) is in blocks, so 8.2 model units over 16 is the inner model's width.
        assertEquals(8.2 / 16, buf(LAYER + "voidium_layer_2.png").size(0), 1e-4, "the mob gets the tight inner model");
    }

    @Test
    void armorLayerModelTextureAndHiddenPartsPerSlot() {
        Object[][] cases = {
            {ModItems.ASTRION_HELMET.get(), "astrion_layer_1.png", 48, 264, 9.3},
            {ModItems.ASTRION_CHESTPLATE.get(), "astrion_layer_1.png", 72, 216, 16.3},
            {ModItems.ASTRION_LEGGINGS.get(), "astrion_layer_2.png", 72, 240, 8.2},
            {ModItems.ASTRION_BOOTS.get(), "astrion_layer_1.png", 48, 240, 8.1}};
        // Per slot: item, expected texture, armor vertices, skin vertices left and width in model
        // units.
        for (Object[] c : cases) {
            // JUnit does not reset the world between loop cases, so each case calls world() to
            // start from an empty player.
            world();
            wear((Item) c[0]);
            MultiBufferSource.Recorder armor = frame(LAYER + c[1]);
            // 48 is two cuboids (helmet head and hat, boots two legs) and 72 is three.
            assertEquals(c[2], armor.count, c[0].toString());
            assertEquals((double) c[4] / 16, armor.size(0), 1e-4, c[0] + " width");
            // The full skin is 12 cuboids, 288 vertices: the helmet hides the hat (264), the
            // chestplate hides jacket and sleeves (216), leggings and boots hide both pant legs
            // (240).
            assertEquals(c[3], verts(SKIN), c[0] + " skin parts");
            // Exactly one armor key per frame shows no other slot drew anything.
            assertEquals(1, mc.lastBuffers.entries.keySet().stream().filter(k -> k.startsWith(LAYER)).count());
        }
    }

    @Test
    void j26ProjectilesAndWisp() {
        player.m_150110_().f_35937_ = true;
        hold(ModItems.STELLARIUM_STARBOW.get());
        player.useItem(InteractionHand.MAIN_HAND);
        // The starbow is drawn for 22 ticks before release, the spear for 12.
        ticks(22);
        player.releaseUsingItem();
        hold(ModItems.STELLARIUM_SPEAR.get());
        player.useItem(InteractionHand.MAIN_HAND);
        ticks(12);
        player.releaseUsingItem();
        spawn(ModEntityTypes.VOID_WISP.get(), 0, 66, -4);
        ticks(1);
        MultiBufferSource.Recorder spear = frame("entity_cutout obdato:textures/item/stellarium_spear.png");
        // 48 vertices covers the thrown spear and the one in hand.
        assertEquals(48, spear.count, "thrown spear and the one in hand");
        // Four quads of 4 vertices each.
        assertEquals(16, verts("entity_cutout minecraft:textures/entity/projectiles/arrow.png"), "four arrow quads");
        MultiBufferSource.Recorder wisp = buf("entity_cutout_no_cull obdato:textures/entity/void_wisp.png");
        // 168 is 7 cuboids of 24 vertices.
        assertEquals(168, wisp.count, "core and six aura plates");
        double y = wisp.min[1];
        ticks(3);
        // The lowest y of the wisp must change after 3 more ticks.
        assertNotEquals(y, frame("entity_cutout_no_cull obdato:textures/entity/void_wisp.png").min[1], 1e-3, "bobbing");
    }

    @Test
    void j27HeldItemHooks() {
        hold(ModItems.XENIUM_BLADE.get());
        // Each render returns a text report; these checks match exact lines in it.
        assertTrue(mc.render().contains("hand MAIN_HAND obdato:xenium_blade: own transform false, use NONE, swing 0.00, at (0.41, -0.57, -0.67)"));
        player.m_150110_().f_35937_ = true;
        hold(ModItems.STELLARIUM_SPEAR.get());
        player.useItem(InteractionHand.MAIN_HAND);
        ticks(5);
        String r = mc.render();
        // Arm poses are reported per entity, keyed by player.m_19879_().
        assertTrue(r.contains("arm poses " + player.m_19879_() + " right=THROW_SPEAR"), r);
        assertTrue(r.contains("own transform true, use SPEAR (using 5 ticks)"), r);
        player.releaseUsingItem();
        ticks(40);
        player.attack(spawn(EntityType.DUMMY, 0, 64, 2));
        // After the attack the spear reports swing 0.17 while still using its own transform.
        assertTrue(mc.render().contains("obdato:stellarium_spear: own transform true, use SPEAR, swing 0.17"), "thrust");
        ticks(10);
        hold(ModItems.NEOTRON_RAILCASTER.get());
        player.attack(spawn(EntityType.DUMMY, 0, 64, 2));
        r = mc.render();
        // The railcaster keeps CROSSBOW_HOLD and reports swing 0.00 even right after an attack,
        // unlike the hammer below.
        assertTrue(r.contains("right=CROSSBOW_HOLD") && r.contains("obdato:neotron_railcaster: own transform false, use NONE, swing 0.00"), r);
        hold(ModItems.NEOTRON_GRAVITY_HAMMER.get());
        player.attack(spawn(EntityType.DUMMY, 0, 64, 2));
        assertTrue(mc.render().contains("obdato:neotron_gravity_hammer: own transform false, use NONE, swing 0.17"));
    }
}
