package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.common.TierSortingRegistry;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The example console: the host's part of the stand-in. It loads the mod through the stand-in
 * loader, starts a flat world with one player at (0, 64, 0) and runs commands from standard input,
 * one a line, as the game and a player would.
 */
public class Console {
    private final MinecraftServer server;

    public Console(MinecraftServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        ModLoader.loadMods();
        Console console = new Console(MinecraftServer.start());
        System.out.println("player id " + console.server.player().m_19879_() + " at (0, 64, 0)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            if (line.trim().equals("quit")) break;
            console.run(line.trim());
        }
    }

    /** Runs one command line; a wrong command or name prints a one-line error. */
    public void run(String line) {
        try {
            command(line.split("\\s+"));
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("error: " + (e.getMessage() == null ? "bad arguments" : e.getMessage()));
        }
    }

    private void command(String[] a) throws IllegalArgumentException {
        ServerPlayer player = server.player();
        ServerLevel level = server.level();
        Minecraft mc = Minecraft.m_91087_();
        switch (a[0]) {
            case "hold" -> player.setItemInHand(InteractionHand.MAIN_HAND, stack(a, 1));
            case "offhand" -> player.setItemInHand(InteractionHand.OFF_HAND, stack(a, 1));
            case "give" -> player.m_150109_().m_36054_(stack(a, 1));
            case "wear" -> {
                // "wear <item>... on <id>" dresses a mob or armor stand instead of the player.
                int end = a.length > 2 && a[a.length - 2].equals("on") ? a.length - 2 : a.length;
                LivingEntity wearer = end < a.length && entity(a[a.length - 1]) instanceof LivingEntity mob ? mob : player;
                for (int i = 1; i < end; i++) {
                    if (!(item(a[i]) instanceof ArmorItem armor)) throw new IllegalArgumentException("not armor: " + a[i]);
                    wearer.setItemSlot(armor.getSlot(), new ItemStack(armor));
                }
            }
            case "creative" -> player.m_150110_().f_35937_ = a[1].equals("on");
            case "hidegui" -> mc.f_91066_.f_92062_ = a[1].equals("on");
            case "summon" -> {
                EntityType<?> type = entityType(a[1]);
                Entity entity = type.create(level);
                if (entity == null) throw new IllegalArgumentException("cannot summon " + a[1]);
                entity.m_6034_(num(a[2]), num(a[3]), num(a[4]));
                level.m_7967_(entity);
                System.out.println("summoned " + type + " id " + entity.m_19879_());
            }
            case "setblock" -> {
                Block block = ForgeRegistries.BLOCKS.getValue(name(a[4]));
                if (block == null) throw new IllegalArgumentException("unknown block " + a[4]);
                level.setBlock(new BlockPos((int) num(a[1]), (int) num(a[2]), (int) num(a[3])), block.defaultBlockState());
            }
            case "tp" -> player.m_6034_(num(a[1]), num(a[2]), num(a[3]));
            case "look" -> {
                player.m_146922_((float) num(a[1]));
                player.m_146926_((float) num(a[2]));
            }
            case "attack" -> {
                Entity target = entity(a[1]);
                mc.f_91074_.swing(InteractionHand.MAIN_HAND);
                // The attack runs at any distance, because no reach check is made here; the game's
                // server checks the distance to the target before it handles a player's attack.
                boolean hurt = player.attack(target);
                System.out.println("attack " + a[1] + ": " + (hurt ? "hurt" : "no damage")
                        + (target instanceof LivingEntity living ? ", health " + living.m_21223_() : ""));
            }
            case "use" -> {
                mc.f_91074_.useItem(InteractionHand.MAIN_HAND);
                var result = player.useItem(InteractionHand.MAIN_HAND);
                System.out.println("use: " + (result == null ? "nothing in hand" : result.getResult()));
            }
            case "release" -> {
                mc.f_91074_.releaseUsingItem();
                player.releaseUsingItem();
            }
            case "key" -> {
                String wanted = "key." + ModLoader.modId() + "." + a[1] + "_ability";
                KeyMapping key = mc.keyMappings.stream().filter(k -> k.name().equals(wanted)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key " + a[1]));
                key.press();
                tick(1);
            }
            case "forward" -> {
                player.f_20902_ = 1.0F;
                tick((int) num(a[1]));
                player.f_20902_ = 0.0F;
            }
            case "hit" -> hit(a, player);
            case "tick" -> tick(a.length > 1 ? (int) num(a[1]) : 1);
            case "render" -> System.out.print(mc.render());
            case "tooltip" -> mc.tooltip(new ItemStack(item(a[1]))).forEach(l -> System.out.println("  " + l));
            case "info" -> info(a[1]);
            case "tab" -> {
                Item any = ForgeRegistries.ITEMS.getValues().stream()
                        .filter(i -> i.getTab() != null).findFirst().orElseThrow();
                List<Item> items = any.getTab().items();
                System.out.println("tab " + any.getTab().getLabel() + " (" + any.getTab().getTitleKey() + ") icon "
                        + any.getTab().getIconItem() + ", " + items.size() + " items:");
                items.forEach(i -> System.out.println("  " + i.getRegistryName()));
            }
            case "tiers" -> {
                for (Tier t : TierSortingRegistry.getSortedTiers()) {
                    System.out.println("  " + TierSortingRegistry.getName(t) + tier(t));
                }
            }
            case "list" -> list(level, player);
            case "reload" -> server.reload();
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private void hit(String[] a, ServerPlayer player) {
        float amount = (float) num(a[1]);
        LivingEntity by = null;
        String kind = "";
        for (int i = 2; i < a.length; i++) {
            if (a[i].equals("by")) {
                if (!(entity(a[++i]) instanceof LivingEntity living)) throw new IllegalArgumentException("not a mob: " + a[i]);
                by = living;
            } else {
                kind = a[i];
            }
        }
        DamageSource source;
        switch (kind) {
            case "projectile" -> {
                Projectile arrow = EntityType.ARROW.create(server.level());
                arrow.m_5602_(by);
                Entity from = by != null ? by : player;
                arrow.m_6034_(from.m_20185_(), from.m_20188_(), from.m_20189_());
                server.level().m_7967_(arrow);
                source = DamageSource.m_19361_(arrow, by);
            }
            case "explosion" -> source = DamageSource.m_19373_(by);
            case "" -> source = by != null ? DamageSource.mobAttack(by) : DamageSource.GENERIC;
            default -> throw new IllegalArgumentException("unknown damage kind " + kind);
        }
        boolean hurt = player.m_6469_(source, amount);
        System.out.println("hit " + source + ": " + (hurt ? "hurt" : "no damage") + ", health " + player.m_21223_());
    }

    /** n game ticks at the game's pace of 20 a second. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            try {
                // The thread sleeps a full 50 ms after each tick's work, so a tick takes longer
                // than in the game, whose server loop counts the work within its 50 ms per tick.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private void info(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(name(id));
        Block block = ForgeRegistries.BLOCKS.getValue(name(id));
        if (block != null) {
            System.out.printf(Locale.ROOT, "block %s: hardness %.1f, resistance %.1f, tool required %s, sound %s, light %d, material %s%n",
                    block.getRegistryName(), block.getHardness(), block.getExplosionResistance(),
                    block.requiresCorrectToolForDrops(), block.getSoundType(),
                    block.getLightEmission(block.defaultBlockState()), block.getMaterial());
        }
        if (item == null) {
            if (block == null) throw new IllegalArgumentException("unknown item or block " + id);
            return;
        }
        System.out.printf(Locale.ROOT, "item %s (%s): max stack %d, durability %d, fire resistant %s, rarity %s%n",
                item.getRegistryName(), item.getClass().getSimpleName(), item.getMaxStackSize(), item.getMaxDamage(),
                item.isFireResistant(), item.getRarity());
        if (item instanceof TieredItem tiered) {
            System.out.println("  tier " + TierSortingRegistry.getName(tiered.getTier()) + tier(tiered.getTier()));
        }
        EquipmentSlot slot = EquipmentSlot.MAINHAND;
        if (item instanceof ArmorItem armor) {
            slot = armor.getSlot();
            ItemStack stack = new ItemStack(item);
            System.out.printf(Locale.ROOT, "  armor %s %s: durability %d, defense %d, toughness %.2f, knockback resistance %.2f, texture %s%n",
                    armor.m_40401_().m_6082_(), slot, armor.m_40401_().m_7366_(slot), armor.m_40401_().m_7365_(slot),
                    armor.m_40401_().m_6651_(), armor.m_40401_().m_6649_(),
                    item.getArmorTexture(stack, server.player(), slot, null));
        }
        EquipmentSlot shown = slot;
        item.m_7167_(slot).entries().forEach(e ->
                System.out.println("  " + shown + " modifier " + e.getKey() + " " + e.getValue()));
    }

    private static String tier(Tier t) {
        if (!(t instanceof ForgeTier)) return "";
        return String.format(Locale.ROOT, ": level %d, durability %d, speed %.1f, damage bonus %.1f, enchantability %d, repair %s",
                t.getLevel(), t.getUses(), t.getSpeed(), t.getAttackDamageBonus(), t.getEnchantmentValue(),
                t.getRepairIngredient());
    }

    private static void list(ServerLevel level, ServerPlayer p) {
        System.out.printf(Locale.ROOT, "player %d at (%.2f, %.2f, %.2f) health %.1f/%.1f creative %s%n", p.m_19879_(),
                p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_21223_(), p.m_21233_(), p.m_150110_().f_35937_);
        System.out.println("  effects " + p.getActiveEffects());
        System.out.println("  client effects " + Minecraft.m_91087_().f_91074_.getActiveEffects());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = p.m_6844_(slot);
            if (!stack.m_41619_()) {
                System.out.println("  " + slot + " " + stack);
                stack.m_41720_().m_7167_(slot).entries().forEach(e ->
                        System.out.println("    modifier " + e.getKey() + " " + e.getValue()));
            }
        }
        List<String> inventory = new ArrayList<>();
        for (ItemStack stack : p.m_150109_().f_35974_) if (!stack.m_41619_()) inventory.add(stack.toString());
        System.out.println("  inventory " + inventory);
        for (Entity e : level.entities()) {
            if (e == p) continue;
            StringBuilder line = new StringBuilder(String.format(Locale.ROOT, "entity %d %s at (%.2f, %.2f, %.2f) motion %s",
                    e.m_19879_(), e.getType(), e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_20184_()));
            if (e instanceof LivingEntity living) line.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
            if (e instanceof Projectile projectile && projectile.m_37282_() != null) line.append(" owner ").append(projectile.m_37282_().m_19879_());
            System.out.println(line);
        }
    }

    private Entity entity(String id) {
        Entity e = server.level().getEntity((int) num(id));
        if (e == null) throw new IllegalArgumentException("no entity " + id);
        return e;
    }

    private static ResourceLocation name(String id) {
        return id.contains(":") ? new ResourceLocation(id) : new ResourceLocation(ModLoader.modId(), id);
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(name(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static ItemStack stack(String[] a, int at) {
        return new ItemStack(item(a[at]), a.length > at + 1 ? (int) num(a[at + 1]) : 1);
    }

    private static EntityType<?> entityType(String id) {
        EntityType<?> type = id.startsWith("minecraft:") ? EntityType.VANILLA.get(id) : ForgeRegistries.ENTITY_TYPES.getValue(name(id));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + id);
        return type;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }
}
