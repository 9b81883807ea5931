/*
 * Drives the loaded mod's server jobs through a fresh server for each test, checks each job's
 * numbers, then checks the timing, roll and placement rules behind them. Every test starts from
 * start(), which loads mods, clears the static HUD cooldown map and hands the level's random to a
 * shared Rolls. A test can therefore pick proc outcomes by setting rolls.f before it acts. Helpers
 * equip items and armour, spawn dummies, advance ticks and count log lines in level.record, while
 * reflection reaches static maps in MeleeComboTracker and AbilityCooldownOverlay. Many tests
 * back-date NBT timestamps against the wall clock instead of waiting out real cooldowns.
 */
package com.obdato;

import static org.junit.jupiter.api.Assertions.*;

import com.obdato.entities.TierProjectileEntity;
import com.obdato.entities.VoidWispEntity;
import com.obdato.events.MeleeComboTracker;
import com.obdato.init.ModPacketHandler;
import com.obdato.network.KeyInputPacket;
import com.obdato.network.RiftChainPacket;
import com.obdato.util.TeleportUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Server-side jobs J7-J20 driven through the loaded mod on the stand-in host, then the rules they rest on. */
class ServerJobsTest {
    /** Rolls the tests choose: every float, double and int draw returns the set value. */
    static class Rolls extends RandomSource {
        /**
         * The default f of 0.99 is high, so roll-gated procs such as the 40% surge miss unless a
         * test lowers it, as with 0.1f. The default i of 0 makes every int draw return 0.
         */
        float f = 0.99f; double d = 0.5; int i = 0;
        @Override public float m_188501_() { return f; }
        @Override public double m_188500_() { return d; }
        /**
         * Clamping to bound - 1 keeps the result inside [0, bound) for non-negative i. For
         * example, i = 3 with bound 2 returns 1 instead of an out-of-range 3.
         */
        @Override public int m_188503_(int bound) { return Math.min(i, bound - 1); }
        @Override public double nextGaussian() { return 0; }
    }

    /**
     * Reassigned by every call to start(), including the calls made inside loops and mid-test to
     * reset the world.
     */
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;
    /**
     * One shared instance survives across start() calls within a test, so a roll set before a
     * mid-test reset still applies afterwards unless reassigned.
     */
    Rolls rolls = new Rolls();

    @BeforeEach
    void start() throws Exception {
        // Loading mods before anything else makes sure ForgeRegistries can resolve the obdato
        // items and entity types that item() and the tests look up.
        ModLoader.loadMods();
        // The cooldown map is static, so without this clear an entry added by one test, such as
        // "Spear Throw", would still be present in the next test's containsKey checks.
        cooldowns().clear();
        server = MinecraftServer.start();
        level = server.level();
        player = server.player();
        // The level's f_46441_ field takes the Rolls, so random draws made through this level
        // return the values a test has set.
        level.f_46441_ = rolls;
    }

    /**
     * Every lookup uses the obdato namespace. A name with no registered item yields whatever the
     * registry returns for a missing key, so misspelt names surface later as wrong items rather
     * than here.
     */
    static Item item(String name) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("obdato", name)); }

    /**
     * Replaces whatever is in the main hand, and returns the same stack so the test can read its
     * NBT and damage value after the mod changes them.
     */
    ItemStack hold(String name) {
        ItemStack s = new ItemStack(item(name));
        player.setItemInHand(InteractionHand.MAIN_HAND, s);
        return s;
    }

    /**
     * Builds each piece's item name as set + "_" + part, for example "xenium_chestplate" for
     * CHEST, and fills all four armour slots so full-set checks see a complete set.
     */
    void wear(String set) {
        for (String[] p : new String[][] {{"HEAD", "helmet"}, {"CHEST", "chestplate"}, {"LEGS", "leggings"}, {"FEET", "boots"}})
            player.setItemSlot(EquipmentSlot.valueOf(p[0]), new ItemStack(item(set + "_" + p[1])));
    }

    /**
     * Returns the chest-slot stack's m_41784_ tag. Shield and rift keys such as ShieldHits and
     * VoidiumTeleportCooldown are read and back-dated through it.
     */
    CompoundTag chest() { return player.m_6844_(EquipmentSlot.CHEST).m_41784_(); }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // The entity is positioned with m_6034_ before m_7967_ adds it to the level, so it is
        // never registered at the origin first.
        T e = type.create(level);
        e.m_6034_(x, y, z);
        level.m_7967_(e);
        return e;
    }

    /**
     * Every dummy stands at y = 64, the same height as the player in the teleport tests, so x and
     * z alone set its distance.
     */
    LivingEntity mob(double x, double z) { return spawn(EntityType.DUMMY, x, 64, z); }

    /** A dummy with 1000 health, so totals can be read off it. */
    LivingEntity tough(double x, double z) {
        // The override must be registered before the entity is created, because the dummy picks up
        // its attributes when it is built.
        DefaultAttributes.put(EntityType.DUMMY, Mob.m_21552_().m_22268_(Attributes.f_22276_, 1000).m_22265_());
        LivingEntity m = mob(x, z);
        // Restoring the plain attribute set right away keeps later mob() calls at their normal
        // health, so only this one dummy has 1000.
        DefaultAttributes.put(EntityType.DUMMY, Mob.m_21552_().m_22265_());
        return m;
    }

    /**
     * Each server.tick() advances the whole server by one tick, so delays in the tests are counted
     * in these ticks and not in level.tickEntities() calls.
     */
    void tick(int n) { for (int i = 0; i < n; i++) server.tick(); }

    <T extends Entity> List<T> all(Class<T> c) { return level.entities().stream().filter(c::isInstance).map(c::cast).toList(); }

    /**
     * Counts log lines by prefix, so "sound" matches every sound while "sound
     * minecraft:sound/f_12616_" matches only that one.
     */
    long records(String prefix) { return level.record.stream().filter(s -> s.startsWith(prefix)).count(); }

    /**
     * Packets go through the mod's real channel, so the server-side handler runs just as it would
     * for a key press.
     */
    void key(Object packet) { ModPacketHandler.INSTANCE.sendToServer(packet); }

    /**
     * Wall-clock milliseconds, the same base the tests use when back-dating the mod's *LastUse and
     * cooldown timestamps.
     */
    long now() { return System.currentTimeMillis(); }

    /**
     * Sums counts across every stack in the inventory's f_35974_ list that matches the named item,
     * so ammo split over several slots still adds up.
     */
    int count(String name) { return player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(item(name))).mapToInt(ItemStack::getCount).sum(); }

    @SuppressWarnings("unchecked")
    static <K, V> Map<K, V> field(Class<?> owner, String name) throws Exception {
        var f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<K, V>) f.get(null);
    }

    /** The HUD's cooldown entries, filled by the S2CSyncCooldownPacket handler on the client side. */
    static Map<String, Object> cooldowns() throws Exception { return field(com.obdato.client.AbilityCooldownOverlay.class, "ACTIVE_COOLDOWNS"); }

    /** Attacks n times, healing the target after each hit. */
    void hits(LivingEntity target, int n) {
        // Healing after each hit keeps the target alive and at a fixed health, so only the hit
        // count, not the damage, drives combo counters.
        for (int i = 0; i < n; i++) { player.attack(target); target.setHealth(target.m_21233_()); }
    }

    /**
     * Heals first so the reading starts from a known value. The damage is the gap between m_21233_
     * and m_21223_ after a single attack, and the target is healed again so later hits start
     * level.
     */
    float hitDamage(LivingEntity target) {
        target.setHealth(target.m_21233_());
        player.attack(target);
        float d = target.m_21233_() - target.m_21223_();
        target.setHealth(target.m_21233_());
        return d;
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    void j7MeleeComboCountsPerPlayerAndPerItem() {
        // Three hits inside the combo window should raise both the per-player and the per-stack
        // counter, which tracks the held blade's NBT.
        ItemStack blade = hold("xenium_blade");
        hits(mob(2, 0), 3);
        assertEquals(3, MeleeComboTracker.getCombo(player));
        assertEquals(3, MeleeComboTracker.getItemCombo(blade));
    }

    @Test
    void j8BladeSurgeOnFifthHit() {
        ItemStack blade = hold("xenium_blade");
        LivingEntity m = mob(2, 0);
        // A 0.1 roll falls under the surge chance, so the fifth hit procs. The hitDamage call plus
        // hits(m, 3) are hits one to four.
        rolls.f = 0.1f;
        float normal = hitDamage(m);
        hits(m, 3);
        // The fifth hit, made through hitDamage, must deal exactly 6 more than the plain first
        // hit, play one surge sound, reset the stack's combo and stamp EnergyChargeLastUse.
        assertEquals(normal + 6, hitDamage(m), 1e-4);
        assertEquals(1, records("sound minecraft:sound/f_12616_"));
        assertEquals(0, MeleeComboTracker.getItemCombo(blade));
        assertTrue(blade.m_41784_().m_128454_("EnergyChargeLastUse") > 0);
    }

    @Test
    void j9SpearThrowAndPierce() throws Exception {
        ItemStack spear = hold("stellarium_spear");
        // Holding use for 12 ticks, then releasing, throws the spear. The thrown projectile should
        // carry 10 damage at speed 2.5 and cost the spear one point of durability.
        player.useItem(InteractionHand.MAIN_HAND);
        tick(12);
        player.releaseUsingItem();
        TierProjectileEntity thrown = all(TierProjectileEntity.class).get(0);
        assertEquals(10f, thrown.save(new CompoundTag()).m_128457_("projectileDamage"));
        assertEquals(2.5, thrown.m_20184_().m_82553_(), 1e-3);
        assertEquals(1, spear.getDamageValue());
        assertTrue(cooldowns().containsKey("Spear Throw"));
        player.useItem(InteractionHand.MAIN_HAND);
        tick(12);
        player.releaseUsingItem();
        // A second throw right away is refused with a message giving 2s left, and the sound count
        // staying at 1 proves no projectile left.
        assertEquals("§cSpear throw on cooldown! (2s)", player.lastMessage);
        assertEquals(1, records("sound minecraft:sound/f_12520_"), "no second throw");

        // Holding the spear sets the reach attribute to exactly 7 blocks.
        assertEquals(7.0, player.m_21133_(ForgeMod.REACH_DISTANCE.get()), 1e-9);
        // target sits 2 blocks ahead and behind sits 3.5 blocks on the same line, while aside is 3
        // blocks off to the side and should be untouched.
        LivingEntity target = mob(0, 2), behind = mob(0, 3.5), aside = mob(3, 2);
        player.attack(target);
        long pierces = records("particles f_123797_"); // one per pierce hit; sample boxes overlap
        assertTrue(pierces >= 1);
        // Each pierce takes 0.8 times the spear's m_43299_ value from behind, floored at 0. For
        // example, one pierce with a value of 5 leaves 20 - 4 = 16.
        assertEquals(Math.max(0, 20 - pierces * 0.8f * ((net.minecraft.world.item.SwordItem) spear.m_41720_()).m_43299_()), behind.m_21223_(), 1e-4);
        assertEquals(20, aside.m_21223_());
    }

    @Test
    void j10WarAxeNovaStrike() throws Exception {
        ItemStack axe = hold("astrion_war_axe");
        LivingEntity m = mob(2, 0), near = mob(4, 1), far = mob(12, 0);
        // A 0.1 roll procs the strike on the fifth hit. hits(m, 4) gives four hits, and the attack
        // on the next line is the fifth.
        rolls.f = 0.1f;
        hits(m, 4);
        near.setHealth(20);
        player.attack(m);
        // One blast of radius 2.5 is logged. near, about 2.2 blocks from m, must fall below 16,
        // and far at 12 blocks keeps 20.
        assertEquals(1, records("explosion radius 2.5"));
        assertTrue(near.m_21223_() < 16, "4 damage plus the blast");
        assertEquals(20, far.m_21223_());
        assertEquals(20, player.m_21223_(), "the attacker is not hurt by its own blast");
        assertEquals(1, records("particles f_123813_"));
        assertTrue(cooldowns().containsKey("Nova Strike"));
        assertEquals(0, MeleeComboTracker.getItemCombo(axe));
    }

    @Test
    void j11GravityHammerSlam() throws Exception {
        hold("neotron_gravity_hammer");
        LivingEntity m = mob(2, 0), other = mob(4, 0);
        // Four healed hits, then a fifth with a 0.1 roll, trigger the slam on that fifth attack.
        rolls.f = 0.1f;
        hits(m, 4);
        double vy = m.m_20184_().f_82480_;
        player.attack(m);
        // The struck mob gets exactly 0.8 added to its vertical velocity. The neighbour 2 blocks
        // further along x is thrown to (2.5, 0.4, 0), loses 4 health and triggers 30 particle
        // lines.
        assertEquals(vy + 0.8, m.m_20184_().f_82480_, 1e-9);
        assertEquals(new Vec3(2.5, 0.4, 0), other.m_20184_());
        assertEquals(16, other.m_21223_());
        assertEquals(30, records("particles f_123777_"));
        assertTrue(cooldowns().containsKey("Gravity Slam"));
    }

    @Test
    void j12KatanaHitsWispsAndCounterstep() {
        ItemStack katana = hold("voidium_rift_katana");
        LivingEntity m = mob(2, 0);
        // The bare-handed damage is taken with the main hand empty, then the katana goes back in
        // before reading its attack attribute.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        float bare = hitDamage(m);
        player.setItemInHand(InteractionHand.MAIN_HAND, katana);
        double katanaAttack = player.m_21133_(Attributes.f_22281_);
        player.attack(m);
        // With m healed by hitDamage, the single katana hit should remove the attribute value plus
        // 8.
        assertEquals(katanaAttack + 8, 20 - m.m_21223_(), 1e-4);
        assertTrue(bare < katanaAttack);
        assertEquals(0, all(VoidWispEntity.class).size());
        player.attack(m); // second consecutive hit meets the rolled threshold of 2
        // The second hit summons three wisps, sends the summon message and resets
        // ConsecutiveWispHits on the katana to 0.
        assertEquals(3, all(VoidWispEntity.class).size());
        assertEquals("§5Advanced Void Wisps Summoned!", player.lastMessage);
        assertEquals(0, katana.m_41784_().m_128451_("ConsecutiveWispHits"));

        // Counterstep: main hand first, then the off-hand katana while the main one cools down
        ItemStack second = new ItemStack(item("voidium_rift_katana"));
        // A second katana goes in the off-hand, so the follow-up counterstep can come from it
        // while the main-hand katana's CounterstepLastUse is still recent.
        player.setItemInHand(InteractionHand.OFF_HAND, second);
        LivingEntity attacker = mob(0, 8);
        // A 0 roll passes the counterstep chance. The player, hit by a mob 8 blocks away, ends up
        // at (0, 64, 6), the attacker loses 2.8, and the player still takes the 3 damage.
        rolls.f = 0;
        player.m_6469_(DamageSource.mobAttack(attacker), 3);
        assertEquals(new Vec3(0, 64, 6), player.m_20182_());
        assertEquals(20 - 2.8f, attacker.m_21223_(), 1e-4);
        assertEquals(17, player.m_21223_());
        assertTrue(katana.m_41784_().m_128454_("CounterstepLastUse") > 0);
        // The next hit should fire from the off-hand katana, stamping its own CounterstepLastUse
        // and repeating the counterstep message.
        player.m_6469_(DamageSource.mobAttack(attacker), 1);
        assertTrue(second.m_41784_().m_128454_("CounterstepLastUse") > 0);
        assertEquals("§d\u26a1 Void Counterstep!", player.lastMessage);
    }

    /**
     * speed is the launch speed the shot should have, and cooldown is in milliseconds. The HUD
     * entry stores cooldown / 50 ticks, for example 250 → 5 and 3000 → 60.
     */
    record Gun(String weapon, String ammo, float speed, long cooldown) { }

    @Test
    void j13RangedWeaponsFireSpendAndCoolDown() throws Exception {
        for (Gun g : List.of(new Gun("xenium_blaster", "xenium_energy_cell", 3.5f, 250), new Gun("stellarium_starbow", "stellarium_crystal_arrow", 3.5f, 750),
                new Gun("astrion_pulse_launcher", "astrion_charge_orb", 2.5f, 2000), new Gun("neotron_railcaster", "neotron_rail_spike", 5f, 1500),
                new Gun("voidium_singularity_thrower", "voidium_singularity_core", 2f, 3000))) {
            // Each weapon gets a fresh server, player and cooldown map, so the shots, ammo and HUD
            // entries of one gun cannot leak into the next.
            start();
            ItemStack gun = hold(g.weapon);
            assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND).getResult(), "no ammo");
            // Two rounds are added to the inventory, so one shot should leave exactly one, as
            // count() checks below.
            player.m_150109_().m_36054_(new ItemStack(item(g.ammo), 2));
            assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND).getResult());
            TierProjectileEntity shot = all(TierProjectileEntity.class).get(0);
            assertSame(item(g.ammo), shot.getAmmoType());
            assertEquals(g.speed, shot.m_20184_().m_82553_(), 1e-3);
            assertEquals(1, count(g.ammo));
            assertEquals(1, gun.getDamageValue());
            assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND).getResult(), "on cooldown");
            // Back-dating RangedLastUse to cooldown - 200 ms ago leaves 200 ms still to run. A
            // stamp 1 ms past the full cooldown is the first that should allow a shot.
            gun.m_41784_().m_128356_("RangedLastUse", now() - g.cooldown + 200);
            assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND).getResult(), "still on cooldown");
            gun.m_41784_().m_128356_("RangedLastUse", now() - g.cooldown - 1);
            // With f_35937_ set and slot 0 emptied, the shot must still succeed, add a second
            // projectile and leave the damage value at 1.
            player.m_150110_().f_35937_ = true;
            player.m_150109_().f_35974_.set(0, ItemStack.EMPTY);
            assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND).getResult(), "creative needs no ammo");
            assertEquals(1, gun.getDamageValue());
            assertEquals(2, all(TierProjectileEntity.class).size());
            assertEquals(g.cooldown / 50, cooldownTicks(g));
            player.m_150110_().f_35937_ = false;
            // Resetting RangedLastUse to 0 clears the cooldown, and with a single round in the
            // off-hand the shot must draw from there and empty that slot.
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(item(g.ammo)));
            gun.m_41784_().m_128356_("RangedLastUse", 0);
            assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND).getResult(), "ammo in the offhand");
            assertTrue(player.m_21206_().m_41619_(), "the offhand ammo is spent");
        }
    }

    int cooldownTicks(Gun g) throws Exception {
        // The HUD keys differ from the item names, so each weapon maps to the label its cooldown
        // is stored under. A weapon missing from this map gives null and fails the assertNotNull.
        String name = Map.of("xenium_blaster", "Xenium Blaster", "stellarium_starbow", "Stellar Bow", "astrion_pulse_launcher", "Pulse Launcher",
                "neotron_railcaster", "Railcaster", "voidium_singularity_thrower", "Singularity Thrower").get(g.weapon);
        Object cd = cooldowns().get(name);
        assertNotNull(cd, name);
        // Returns the first int-typed field found in the HUD entry, taken as the stored tick
        // count. -1 means the entry has no int field at all.
        for (var f : cd.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            if (f.getType() == int.class) return f.getInt(cd);
        }
        return -1;
    }

    @Test
    void j14CrystalArrowSticksSurvivesReloadAndIsPickedUp() {
        TierProjectileEntity arrow = new TierProjectileEntity(level, player, item("stellarium_crystal_arrow"), 8f);
        arrow.m_6034_(3, 66, 0);
        // Starting at y 66 moving down at 1 per tick, the arrow sticks within 3 ticks at y 63.75.
        arrow.m_20334_(0, -1, 0);
        level.m_7967_(arrow);
        tick(3);
        CompoundTag saved = arrow.save(new CompoundTag());
        assertTrue(saved.m_128471_("isStuck"));
        assertEquals(63.75, arrow.m_20186_(), 1e-9);
        // shakeTime is set to 7 when the arrow sticks and drops by one each tick, so 6 here means
        // it stuck on the previous tick, and 6 ticks later it is back at 0.
        assertEquals(6, arrow.shakeTime, "set to 7 on sticking, one tick ago");
        tick(6);
        assertEquals(0, arrow.shakeTime, "the shake runs down once stuck");
        // The reload rebuilds entities from saved data, so the reloaded arrow must be a new object
        // that keeps the same damage and ammo type and has zero velocity.
        server.reload();
        TierProjectileEntity loaded = all(TierProjectileEntity.class).get(0);
        assertNotSame(arrow, loaded);
        assertEquals(saved.m_128457_("projectileDamage"), loaded.save(new CompoundTag()).m_128457_("projectileDamage"));
        assertSame(item("stellarium_crystal_arrow"), loaded.getAmmoType());
        assertEquals(new Vec3(0, 0, 0), loaded.m_20184_());
        // Moving the player next to the stuck arrow, then ticking once, should remove the arrow
        // and add one crystal arrow to the inventory.
        player.m_6034_(3, 64, 0.5);
        tick(1);
        assertTrue(loaded.m_213877_());
        assertEquals(1, count("stellarium_crystal_arrow"));
    }

    @Test
    void j15VoidWispHuntsMobsAndBursts() {
        // Built straight from the registry, with no katana, so the wisp's own AI and stats are
        // tested without any summoning path.
        VoidWispEntity wisp = (VoidWispEntity) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("obdato", "void_wisp")).create(level);
        wisp.m_6034_(0, 66, 0);
        level.m_7967_(wisp);
        assertEquals(50, wisp.m_21233_());
        // prey has 1000 health so two 50-point hits can be read exactly off the total. With the
        // player nearby, selecting prey shows players are passed over.
        LivingEntity prey = tough(8, 0);
        tick(1);
        assertSame(prey, wisp.m_5448_(), "players are never targeted");
        // The speed is 0.15 after one tick while closing in, then 0.8 seven ticks later, and by
        // tick 18 prey has taken 50 plus another 50.
        assertEquals(0.15, wisp.m_20184_().m_82553_(), 1e-9);
        tick(7);
        assertEquals(0.8, wisp.m_20184_().m_82553_(), 1e-9);
        tick(10);
        assertEquals(1000 - 50 - 50, prey.m_21223_(), "attack damage 50, then 50 more");
        assertTrue(wisp.m_20068_());
        assertFalse(wisp.m_6094_());
        assertFalse(wisp.m_6573_(player));
        wisp.fallDistance = 10;
        assertFalse(wisp.m_142535_(10, 1, DamageSource.FALL));
        // The loop is bounded at 800 entity ticks, so a wisp that never expires fails the next
        // assertion instead of hanging. Expiry should log the 10-particle burst once.
        for (int i = 0; i < 800 && !wisp.m_213877_(); i++) level.tickEntities();
        assertTrue(wisp.m_213877_());
        assertEquals(1, records("particles f_123755_ x10"));
        VoidWispEntity killed = (VoidWispEntity) wisp.getType().create(level);
        level.m_7967_(killed);
        // Killing a second wisp with 100 damage also removes it and logs the same burst, making
        // two bursts in total.
        killed.m_6469_(DamageSource.f_19319_, 100);
        assertTrue(killed.m_213877_());
        assertEquals(2, records("particles f_123755_ x10"));
    }

    @Test
    void j16XeniumShieldTogglesAbsorbsDeflects() {
        wear("xenium");
        // The key packet toggles the shield. Four ticks later it has 10 hits and has drawn 8
        // single-particle lines.
        key(new KeyInputPacket());
        assertEquals("Kinetic Shield: §aON", player.lastMessage);
        tick(4);
        assertEquals(10, chest().m_128451_("ShieldHits"));
        assertEquals(8, records("particles f_175830_ x1"), "one ring of 8 every 4 ticks while active");
        LivingEntity zombie = mob(0, 3);
        // m_6469_ returning false means the hit was cancelled. The charge drops from 10 to 9 and
        // health stays at 20.
        assertFalse(player.m_6469_(DamageSource.mobAttack(zombie), 4));
        assertEquals("Shield Absorbed Hit! (9/10)", player.lastMessage);
        assertEquals(20, player.m_21223_());
        Projectile arrow = spawn(EntityType.ARROW, 0, 65, 2);
        arrow.m_5602_(zombie);
        arrow.m_20334_(0, 0, -1);
        // Resetting ShieldLastAbsorb clears the short gap between absorbs, so the arrow hit right
        // after can spend another charge.
        chest().m_128356_("ShieldLastAbsorb", 0);
        assertFalse(player.m_6469_(DamageSource.m_19361_(arrow, zombie), 4));
        // The arrow moving at (0, 0, -1) comes back reversed and sped up to (0, 0, 1.2), now owned
        // by the player, and a second charge is used, leaving 8.
        assertEquals(new Vec3(0, 0, 1.2), arrow.m_20184_());
        assertSame(player, arrow.m_37282_());
        assertEquals(8, chest().m_128451_("ShieldHits"));
        key(new KeyInputPacket());
        assertEquals("Kinetic Shield: §cOFF", player.lastMessage);
        // With the shield toggled off, the same 4-damage mob hit goes through and m_6469_ returns
        // true.
        assertTrue(player.m_6469_(DamageSource.mobAttack(zombie), 4));
    }

    @Test
    void j17StellariumDodgeShardAndReflect() {
        wear("stellarium");
        LivingEntity zombie = mob(0, 4);
        // A 0.05 roll triggers the dodge path. The 4-damage hit leaves 18 health and launches a
        // crystal-arrow shard with z velocity above 1.4.
        rolls.f = 0.05f;
        player.m_6469_(DamageSource.mobAttack(zombie), 4);
        assertEquals(18, player.m_21223_());
        TierProjectileEntity shard = all(TierProjectileEntity.class).get(0);
        assertSame(item("stellarium_crystal_arrow"), shard.getAmmoType());
        assertTrue(shard.m_20184_().f_82481_ > 1.4);
        // A 0.9 roll triggers reflection instead. The zombie loses 2, and the player still takes
        // the full 10, falling from 18 to 8.
        rolls.f = 0.9f;
        Projectile arrow = spawn(EntityType.ARROW, 0, 65, 2);
        arrow.m_5602_(zombie);
        player.m_6469_(DamageSource.m_19361_(arrow, zombie), 10);
        assertEquals(18, zombie.m_21223_());
        assertEquals(8, player.m_21223_());
    }

    @Test
    void j18AstrionResistBoostAndShockwave() throws Exception {
        wear("astrion");
        LivingEntity zombie = mob(0, 3);
        // A 10-damage hit leaves 14, so the set removes 4 of it.
        player.m_6469_(DamageSource.m_19373_(zombie), 10);
        assertEquals(14, player.m_21223_(), 1e-4);
        float bare = hitDamage(zombie);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        // Taking off the helmet divides melee damage by 1.2, so the full set gives a 1.2
        // multiplier on outgoing hits.
        assertEquals(bare / 1.2f, hitDamage(zombie), 1e-4);
        wear("astrion");
        // At 6 health, any hit triggers the shockwave. The zombie loses 6 × 1.2 = 7.2 and is
        // thrown to (0, 0.5, 2).
        player.setHealth(6);
        player.m_6469_(DamageSource.mobAttack(zombie), 1);
        assertEquals(20 - 6 * 1.2f, zombie.m_21223_(), 1e-4, "the wearer's own blast is boosted too");
        assertEquals(new Vec3(0, 0.5, 2), zombie.m_20184_());
        assertEquals("Astrion Shockwave!", player.lastMessage);
        assertTrue(cooldowns().containsKey("Nova Burst"));
        // A second low-health hit must not trigger the shockwave again, so the zombie's health
        // stays at 12.8.
        player.m_6469_(DamageSource.mobAttack(zombie), 1);
        assertEquals(20 - 6 * 1.2f, zombie.m_21223_(), 1e-4, "30 s cooldown");
    }

    @Test
    void j19NeotronBuffsKeyDashAndDoubleTap() throws Exception {
        wear("neotron");
        tick(1);
        assertTrue(player.hasEffect(MobEffects.f_19598_) && player.hasEffect(MobEffects.f_19596_));
        // A yaw of -90 points the dash along +x. The key packet sets x velocity 1.8 and y velocity
        // 0.4 and adds the Kinetic Dash HUD entry.
        player.m_146922_(-90);
        key(new KeyInputPacket());
        assertEquals(1.8, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.4, player.m_20184_().f_82480_, 1e-9);
        assertTrue(cooldowns().containsKey("Kinetic Dash"));
        // Holding f_20902_ at 1 for three ticks is one press. It must go back to 0 for a tick and
        // then to 1 again before the double-tap dash of 2.5 and 0.3 fires.
        player.f_20902_ = 1;
        tick(3);
        assertNotEquals("§eDash!", player.lastMessage, "a held key is one tap");
        player.f_20902_ = 0;
        tick(1);
        player.f_20902_ = 1;
        server.level().tickEntities();
        assertEquals("§eDash!", player.lastMessage);
        assertEquals(2.5, player.m_20184_().f_82479_, 1e-9);
        assertEquals(0.3, player.m_20184_().f_82480_, 1e-9);
    }

    @Test
    void j20VoidiumReductionAndDimensionalRift() {
        wear("voidium");
        LivingEntity zombie = mob(0, 3);
        // A 10-damage hit leaves 11.5, so the set cuts it by 1.5.
        player.m_6469_(DamageSource.mobAttack(zombie), 10);
        assertEquals(11.5, player.m_21223_(), 1e-4);
        // A pitch of 45 with the key press moves the player to (0.5, 64, 1.5).
        player.m_146926_(45);
        key(new KeyInputPacket());
        assertEquals(new Vec3(0.5, 64, 1.5), player.m_20182_());
        assertEquals("Void Rift!", player.lastMessage);
        key(new KeyInputPacket());
        // The regex accepts 29 or 30 seconds because the remaining time is computed from the wall
        // clock, which may have moved past a second boundary since the rift.
        assertTrue(player.lastMessage.matches("§cRift Chain on cooldown! (29|30)s remaining"), player.lastMessage);
        chest().m_128356_("VoidiumTeleportCooldown", 0);
        // The stone at (0, 65, 5) blocks the straight path, so the rift stops at z 4.5 in front of
        // it. Stone at (0, 67, 3) later keeps a -20 pitch rift on the floor at z 3.5.
        level.setBlock(new BlockPos(0, 65, 5), Blocks.STONE.defaultBlockState());
        player.m_146926_(0);
        key(new KeyInputPacket());
        assertEquals(new Vec3(0.5, 64, 4.5), player.m_20182_(), "in front of a north-facing wall");
        chest().m_128356_("VoidiumTeleportCooldown", 0);
        level.setBlock(new BlockPos(0, 67, 3), Blocks.STONE.defaultBlockState());
        player.m_6034_(0.5, 64, 0);
        player.m_146926_(-20);
        key(new KeyInputPacket());
        assertEquals(new Vec3(0.5, 64, 3.5), player.m_20182_(), "on the floor below a ceiling");
    }

    // ---------------------------------------------------------------- rules

    @Test
    void comboWindowAndItemComboReset() throws Exception {
        ItemStack blade = hold("xenium_blade");
        LivingEntity m = mob(2, 0);
        hits(m, 3);
        // Back-dating LastComboHitTime 4001 ms puts it just past the window, so the stack's combo
        // reads 0 while the player's combo stays at its count.
        blade.m_41784_().m_128356_("LastComboHitTime", now() - 4001);
        assertEquals(0, MeleeComboTracker.getItemCombo(blade));
        hits(m, 1);
        assertEquals(1, MeleeComboTracker.getItemCombo(blade));
        assertEquals(4, MeleeComboTracker.getCombo(player));
        // The per-player time lives in a static map keyed by the player's m_20148_ value, and
        // back-dating it the same way resets the player's combo to 0.
        field(MeleeComboTracker.class, "LAST_HIT_TIME").put(player.m_20148_(), now() - 4001);
        assertEquals(0, MeleeComboTracker.getCombo(player));
        hits(m, 1);
        assertEquals(1, MeleeComboTracker.getCombo(player));
        hold("xenium_blaster");
        hits(m, 1);
        // A hit with the blaster held does not move the player's combo, which stays at 1.
        assertEquals(1, MeleeComboTracker.getCombo(player), "only swords and axes count");
    }

    @Test
    void cooldownAndRollGates() {
        ItemStack blade = hold("xenium_blade");
        LivingEntity m = mob(2, 0);
        // A 0.4 roll misses the surge on the fifth hit. After that a 0.1 roll procs it on the next
        // hit, and five more hits within 3 s add no second sound.
        rolls.f = 0.4f;
        float normal = hitDamage(m);
        hits(m, 4);
        assertEquals(0, records("sound"), "a 0.4 roll misses the 40% surge");
        rolls.f = 0.1f;
        hits(m, 1);
        hits(m, 5);
        assertEquals(1, records("sound"), "3 s surge cooldown");
        // Back-dating EnergyChargeLastUse exactly 3000 ms makes the surge available again, so the
        // next hit adds 6.
        blade.m_41784_().m_128356_("EnergyChargeLastUse", now() - 3000);
        assertEquals(normal + 6, hitDamage(m), 1e-4);

        wear("xenium");
        key(new KeyInputPacket());
        tick(1);
        // The first hit spends a charge. An immediate second hit is still cancelled but leaves
        // ShieldHits at 9.
        player.m_6469_(DamageSource.mobAttack(m), 1);
        assertFalse(player.m_6469_(DamageSource.mobAttack(m), 1), "still cancelled inside 100 ms");
        assertEquals(9, chest().m_128451_("ShieldHits"), "but no charge spent");
    }

    @Test
    void shieldBreaksIntoShockwaveAndRefillsAfterCooldown() throws Exception {
        wear("xenium");
        key(new KeyInputPacket());
        tick(1);
        LivingEntity near = mob(3, 0), far = mob(10, 0);
        // Each loop resets ShieldLastAbsorb so every hit spends a charge. The tenth breaks the
        // shield and releases a blast that hits near at 3 blocks but not far at 10.
        for (int i = 0; i < 10; i++) {
            chest().m_128356_("ShieldLastAbsorb", 0);
            player.m_6469_(DamageSource.mobAttack(near), 1);
        }
        assertEquals("Shield BROKEN! Shockwave released!", player.lastMessage);
        assertEquals(16, near.m_21223_());
        assertEquals(new Vec3(2.5, 0.4, 0), near.m_20184_());
        assertEquals(20, far.m_21223_());
        assertTrue(cooldowns().containsKey("Energy Shield"));
        tick(1);
        assertEquals(0, chest().m_128451_("ShieldHits"), "no refill during the 40 s cooldown");
        assertTrue(player.m_6469_(DamageSource.mobAttack(near), 1));
        // Back-dating ShieldCooldown 40001 ms ends the cooldown, so the next tick refills
        // ShieldHits to 10.
        chest().m_128356_("ShieldCooldown", now() - 40001);
        tick(1);
        assertEquals(10, chest().m_128451_("ShieldHits"));
    }

    @Test
    void pierceAndBounceCounts() {
        TierProjectileEntity spike = new TierProjectileEntity(level, player, item("neotron_rail_spike"), 14f);
        spike.m_6034_(0, 65, 0);
        spike.m_20334_(0, 0, 4);
        level.m_7967_(spike);
        // Dummies every 4 blocks along z are hit by the spike moving 4 per tick. Each of the first
        // five loses 14, going from 20 to 6, and the sixth keeps 20.
        List<LivingEntity> line = List.of(mob(0, 2), mob(0, 6), mob(0, 10), mob(0, 14), mob(0, 18), mob(0, 22));
        tick(4);
        assertEquals(List.of(6f, 6f, 6f, 6f, 6f, 20f), line.stream().map(LivingEntity::m_21223_).toList(), "4 pierces, then the 5th hit ends it");
        assertTrue(spike.m_213877_());

        TierProjectileEntity arrow = new TierProjectileEntity(level, player, item("stellarium_crystal_arrow"), 8f);
        arrow.m_6034_(20, 65, 0);
        arrow.m_20334_(0, 0, 2);
        level.m_7967_(arrow);
        // The crystal arrow bounces between dummies, hitting three of them for 8 each, and skips
        // fourth at (30, 14). hitEntityIds stores the hit ids in order.
        LivingEntity first = mob(20, 2), second = mob(24, 4), third = mob(20, 9), fourth = mob(30, 14);
        tick(10);
        assertEquals(List.of(12f, 12f, 12f, 20f), List.of(first.m_21223_(), second.m_21223_(), third.m_21223_(), fourth.m_21223_()));
        assertTrue(arrow.m_213877_());
        int[] ids = arrow.save(new CompoundTag()).m_128465_("hitEntityIds");
        assertArrayEquals(new int[] {first.m_19879_(), second.m_19879_(), third.m_19879_()}, ids);
    }

    @Test
    void piercingSpikePassesWhatItDoesNotHurtOnce() {
        // An arrow that isPickable but is not living sits in the spike's path at z 3. The spike
        // must pass it once and still reach behind at z 6.
        Arrow pickable = new Arrow(EntityType.ARROW, level) { @Override public boolean isPickable() { return true; } };
        pickable.m_6034_(0, 65, 3);
        level.m_7967_(pickable);
        LivingEntity behind = mob(0, 6), shielded = mob(0, 30);
        boolean[] cancel = {false};
        // The listener cancels every impact while cancel[0] is true. The finally block resets the
        // flag, because the listener stays registered on the bus.
        MinecraftForge.EVENT_BUS.addListener((ProjectileImpactEvent e) -> e.setCanceled(cancel[0]));
        try {
            for (double z : new double[] {1, 28}) {
                TierProjectileEntity spike = new TierProjectileEntity(level, player, item("neotron_rail_spike"), 14f);
                spike.m_6034_(0, 65, z);
                spike.m_20334_(0, 0, 8);
                level.m_7967_(spike);
                // The one tick must end within 5 s. A hit that kept being retried would then fail
                // as a timeout rather than hang.
                assertTimeoutPreemptively(Duration.ofSeconds(5), () -> tick(1), "a non-living or cancelled hit is passed once");
                // Setting the flag after the first spike cancels the second spike's hit on
                // shielded, so it keeps 20 while behind drops to 6.
                cancel[0] = true;
            }
        } finally {
            cancel[0] = false;
        }
        assertEquals(6, behind.m_21223_());
        assertEquals(20, shielded.m_21223_());
    }

    @Test
    void flightAreaAmmoAndStuckLifetime() {
        TierProjectileEntity cell = new TierProjectileEntity(level, player, item("xenium_energy_cell"), 6f);
        TierProjectileEntity spike = new TierProjectileEntity(level, player, item("neotron_rail_spike"), 14f);
        for (TierProjectileEntity p : List.of(cell, spike)) {
            p.m_6034_(p == cell ? 60 : 70, 70, 0);
            p.m_20334_(0, 0, 1);
            level.m_7967_(p);
        }
        tick(1);
        // After one tick both projectiles have lost 0.05 from y and been scaled by 0.99, then
        // multiplied by their ammo's factor, 1.1 for the cell and 1.3 for the spike.
        assertEquals(new Vec3(0, -0.05 * 1.1, 0.99 * 1.1).distanceTo(cell.m_20184_()), 0, 1e-9);
        assertEquals(new Vec3(0, -0.05 * 1.3, 0.99 * 1.3).distanceTo(spike.m_20184_()), 0, 1e-9);
        tick(1);
        // On the second tick the spike's z is only scaled by 0.99 again, 1.287 × 0.99, which shows
        // the 1.3 factor is not applied twice.
        assertEquals(0.99 * 1.3 * 0.99, spike.m_20184_().f_82481_, 1e-9, "the speed-up is applied once");

        TierProjectileEntity orb = new TierProjectileEntity(level, player, item("astrion_charge_orb"), 10f);
        orb.m_6034_(30, 65, 0);
        orb.m_20334_(0, -2, 0);
        level.m_7967_(orb);
        tick(1);
        // The orb hitting the ground logs one blast of radius 3.5.
        assertEquals(1, records("explosion radius 3.5"));
        TierProjectileEntity core = new TierProjectileEntity(level, player, item("voidium_singularity_core"), 12f);
        core.m_6034_(0, 65, 40);
        core.m_20334_(0, -2, 0);
        level.m_7967_(core);
        // The core pulls pulled at 3 blocks inward and takes 5 from it, while outside at 12 blocks
        // keeps 20.
        LivingEntity pulled = mob(3, 40), outside = mob(12, 40);
        tick(1);
        assertEquals(15, pulled.m_21223_());
        assertTrue(pulled.m_20182_().f_82479_ < 3);
        assertEquals(20, outside.m_21223_());

        TierProjectileEntity stuck = new TierProjectileEntity(level, player, item("stellarium_crystal_arrow"), 8f);
        stuck.m_6034_(50, 65, 50);
        stuck.m_20334_(0, -2, 0);
        level.m_7967_(stuck);
        // After 8400 entity ticks, counting the brief fall before it sticks, the arrow is still
        // there. It must be removed within the next three.
        for (int i = 0; i < 8400; i++) level.tickEntities();
        assertFalse(stuck.m_213877_());
        for (int i = 0; i < 3; i++) level.tickEntities();
        assertTrue(stuck.m_213877_());
    }

    @Test
    void teleportSafetySearch() {
        Vec3 start = new Vec3(0.5, 64, 0.5);
        // An open path returns the target unchanged. Stone at z 5 stops the result one block short
        // at z 4.5.
        assertEquals(new Vec3(0.5, 64, 6.5), TeleportUtil.findSafeTeleportPosition(level, start, new Vec3(0.5, 64, 6.5)));
        level.setBlock(new BlockPos(0, 64, 5), Blocks.STONE.defaultBlockState());
        assertEquals(new Vec3(0.5, 64, 4.5), TeleportUtil.findSafeTeleportPosition(level, start, new Vec3(0.5, 64, 10.5)));
        level.setBlock(new BlockPos(0, 65, 4), Blocks.STONE.defaultBlockState());
        // With stone also at head height on z 4, the search moves to the first ring cell beside
        // it, (-0.5, 64, 3.5).
        assertEquals(new Vec3(-0.5, 64, 3.5), TeleportUtil.findSafeTeleportPosition(level, start, new Vec3(0.5, 64, 10.5)), "first ring cell");
        // From y 60 no cell within 3 blocks fits, so the search returns null.
        assertNull(TeleportUtil.findSafeTeleportPosition(level, new Vec3(0.5, 60, 0.5), new Vec3(0.5, 60, 8.5)), "nothing within 3 blocks");
    }

    void riftReady(ItemStack katana, List<LivingEntity> targets) {
        // Stamping VoidWispLastUse puts the wisp summon on cooldown, so the five hits only build
        // combo and no wisps appear.
        katana.m_41784_().m_128356_("VoidWispLastUse", now());
        // The five hits go round the targets in turn, for example 2, -2 and 3 blocks away for the
        // group, then back to the first two.
        for (int i = 0; i < 5; i++) hits(targets.get(i % targets.size()), 1);
    }

    @Test
    void riftChainTimingAndDamageSplit() throws Exception {
        ItemStack katana = hold("voidium_rift_katana");
        float attack = (float) player.m_21133_(Attributes.f_22281_);
        LivingEntity solo = tough(3, 0);
        riftReady(katana, List.of(solo));
        // Starting the chain resets the player's combo at once. The dash lands after 6 ticks and
        // applies the effect, and the damage comes 12 ticks later, on tick 18.
        key(new RiftChainPacket());
        assertEquals(0, MeleeComboTracker.getCombo(player));
        tick(5);
        assertFalse(solo.hasEffect(MobEffects.f_19597_));
        tick(1);
        assertTrue(solo.hasEffect(MobEffects.f_19597_), "dash after 6 ticks pins the target");
        assertEquals(1000, solo.m_21223_());
        tick(11);
        assertEquals(1000, solo.m_21223_());
        tick(1);
        // A single target takes 6 times the attack value all at once.
        assertEquals(1000 - 6 * attack, solo.m_21223_(), 1e-2);
        key(new RiftChainPacket());
        assertTrue(player.lastMessage.startsWith("§cRift Chain on cooldown! 179s"));

        start();
        katana = hold("voidium_rift_katana");
        List<LivingEntity> group = List.of(tough(2, 0), tough(-2, 0), tough(0, 3));
        riftReady(katana, group);
        rolls.f = 0.1f; // every strike crits (x2.5)
        key(new RiftChainPacket());
        tick(15);
        group.forEach(t -> assertEquals(1000, t.m_21223_()));
        tick(1);
        // With 3 targets each takes ((1.5a × 0.35 × 2) + 1.5a) × 2.5 / 3. For a = 10 that is 15,
        // +10.5 = 25.5, × 2.5 = 63.75, / 3 = 21.25.
        float base = attack * 1.5f, each = (base * 0.35f * 2 + base) * 2.5f / 3;
        group.forEach(t -> assertEquals(1000 - each, t.m_21223_(), 1e-2));
        assertEquals("§5\u26a1 Protocol Completed!", player.lastMessage);
    }

    @Test
    void errorPaths() {
        ItemStack katana = hold("voidium_rift_katana");
        key(new RiftChainPacket());
        // Without 5 combo hits the chain is refused before anything else is checked.
        assertEquals("§cRequires 5 Combo Hits!", player.lastMessage);
        LivingEntity m = mob(2, 0);
        riftReady(katana, List.of(m));
        // m_146870_ removes the only dummy, so the chain finds no target and must leave
        // RiftChainLastUse at 0.
        m.m_146870_();
        tick(1);
        key(new RiftChainPacket());
        assertEquals("§cNo enemies in range!", player.lastMessage);
        assertEquals(0, katana.m_41784_().m_128454_("RiftChainLastUse"));

        wear("voidium");
        // Pitched straight up with nowhere to land, the rift fails with a message, starts no
        // cooldown and leaves the player at the origin.
        player.m_146926_(-90);
        key(new KeyInputPacket());
        assertEquals("No safe surface found!", player.lastMessage);
        assertEquals(0, chest().m_128454_("VoidiumTeleportCooldown"));
        assertEquals(new Vec3(0, 64, 0), player.m_20182_());
    }
}
