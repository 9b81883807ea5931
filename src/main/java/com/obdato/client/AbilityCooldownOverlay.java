/*
 * Client HUD that lists ability cooldowns at the right edge of the screen. Callers record a
 * cooldown by name and length in ticks through updateCooldown, which stores a wall-clock start
 * time. Each frame the HUD lambda drops expired entries and keeps those that shouldShowCooldown
 * accepts for the local player's held items or worn armor. It then draws the kept entries in a
 * vertically centred stack through renderCooldown. The static map is shared between updateCooldown
 * and the render pass, and timing uses elapsed milliseconds with one tick counted as 50 ms.
 */
package com.obdato.client;

import com.obdato.init.ModArmorMaterials;
import com.obdato.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class AbilityCooldownOverlay {
    /**
     * Keyed by display name, so a second updateCooldown for the same name replaces the running
     * entry and restarts its timer. HashMap keeps no insertion order, so the stacking order is not
     * fixed.
     */
    private static final Map<String, CooldownInstance> ACTIVE_COOLDOWNS = new HashMap<>();

    /**
     * The duration is in game ticks; it is converted to milliseconds at 50 ms per tick only when
     * read.
     */
    public static void updateCooldown(String name, int durationTicks) {
        ACTIVE_COOLDOWNS.put(name, new CooldownInstance(durationTicks));
    }

    public static final IGuiOverlay HUD = (gui, poseStack, partialTick, width, height) -> {
        // Returns early, drawing nothing, when the option flag f_92062_ is set.
        if (Minecraft.m_91087_().f_91066_.f_92062_) return;

        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // Validate and collect cooldowns to show
        List<Map.Entry<String, CooldownInstance>> toRender = new ArrayList<>();
        // An explicit iterator lets expired entries be removed during the walk; removing through
        // the map itself would throw ConcurrentModificationException.
        Iterator<Map.Entry<String, CooldownInstance>> it = ACTIVE_COOLDOWNS.entrySet().iterator();

        while (it.hasNext()) {
            var entry = it.next();
            CooldownInstance cd = entry.getValue();

            if (cd.isExpired()) {
                it.remove();
                continue;
            }

            // Entries that fail this check are kept rather than removed, so they reappear if the
            // player meets the condition again before the entry expires.
            if (shouldShowCooldown(player, entry.getKey())) {
                toRender.add(entry);
            }
        }

        if (toRender.isEmpty()) return;

        // Render ALL cooldowns stacked
        int x = width - 100;
        // x = width - 100 leaves a 20-pixel gap to the right of the 80-pixel box. With 3 entries
        // and height 240, y starts at 120 - 45 = 75, so the rows sit at 75, 105 and 135.
        int y = height / 2 - (toRender.size() * 30) / 2; // Center stack

        for (var entry : toRender) {
            renderCooldown(poseStack, entry.getKey(), entry.getValue(), x, y);
            y += 30; // Stack downward
        }
    };

    /**
     * Works as a second gate beside each entry's own timer. A name shows only while the matching
     * item is held or the matching armor set is worn. Weapon names also need the time since the
     * last-use timestamp in the stack's tag to be under a fixed window. Names that match no branch
     * return true.
     */
    private static boolean shouldShowCooldown(Player player, String name) {
        long currentTime = System.currentTimeMillis();

        // VOIDIUM RIFT KATANA - Check both hands
        if (name.equals("Rift Protocol") || name.equals("Void Wisp") || name.equals("Counterstep")) {
            // If the main hand does not hold the katana, the off-hand stack is tested instead;
            // false is returned only when neither hand holds it.
            ItemStack stack = player.m_21205_();
            if (!stack.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) {
                stack = player.m_21206_();
            }
            if (!stack.m_150930_(ModItems.VOIDIUM_RIFT_KATANA.get())) return false;

            if (name.equals("Rift Protocol")) {
                // Windows are in milliseconds against System.currentTimeMillis(): 180000 is 3
                // minutes, 120000 is 2 and 60000 is 1.
                return (currentTime - stack.m_41784_().m_128454_("RiftChainLastUse")) < 180000L;
            }
            if (name.equals("Void Wisp")) {
                return (currentTime - stack.m_41784_().m_128454_("VoidWispLastUse")) < 120000L;
            }
            if (name.equals("Counterstep")) {
                return (currentTime - stack.m_41784_().m_128454_("CounterstepLastUse")) < 60000L;
            }
            return true;
        }

        // ASTRION WAR AXE
        if (name.equals("Nova Strike")) {
            // The axe, hammer and spear checks look at the main hand only, unlike the katana.
            ItemStack stack = player.m_21205_();
            if (!stack.m_150930_(ModItems.ASTRION_WAR_AXE.get())) return false;
            long lastUse = stack.m_41784_().m_128454_("NovaStrikeLastUse");
            return (currentTime - lastUse) < 3000L;
        }

        // NEOTRON GRAVITY HAMMER
        if (name.equals("Gravity Slam")) {
            ItemStack stack = player.m_21205_();
            if (!stack.m_150930_(ModItems.NEOTRON_GRAVITY_HAMMER.get())) return false;
            long lastUse = stack.m_41784_().m_128454_("GravitySlamLastUse");
            return (currentTime - lastUse) < 3000L;
        }

        // STELLARIUM SPEAR
        if (name.equals("Spear Throw")) {
            ItemStack stack = player.m_21205_();
            if (!stack.m_150930_(ModItems.STELLARIUM_SPEAR.get())) return false;
            long lastThrow = stack.m_41784_().m_128454_("SpearThrowLastUse");
            return (currentTime - lastThrow) < 4000L;
        }

        // RANGED WEAPONS (Check main hand)
        if (name.equals("Xenium Blaster") || name.equals("Singularity Thrower") ||
                name.equals("Stellar Bow") || name.equals("Railcaster") || name.equals("Pulse Launcher")) {
            ItemStack stack = player.m_21205_();
            // All five ranged weapons share the "RangedLastUse" key, and it is read before the
            // item type is known. Each branch then checks its own item and window, for example 250
            // ms for the blaster.
            long lastShot = stack.m_41784_().m_128454_("RangedLastUse");

            if (name.equals("Xenium Blaster")) {
                return stack.m_150930_(ModItems.XENIUM_BLASTER.get()) && (currentTime - lastShot) < 250L;
            }
            if (name.equals("Singularity Thrower")) {
                return stack.m_150930_(ModItems.VOIDIUM_SINGULARITY_THROWER.get()) && (currentTime - lastShot) < 3000L;
            }
            if (name.equals("Stellar Bow")) {
                return stack.m_150930_(ModItems.STELLARIUM_STARBOW.get()) && (currentTime - lastShot) < 750L;
            }
            if (name.equals("Railcaster")) {
                return stack.m_150930_(ModItems.NEOTRON_RAILCASTER.get()) && (currentTime - lastShot) < 1500L;
            }
            if (name.equals("Pulse Launcher")) {
                return stack.m_150930_(ModItems.ASTRION_PULSE_LAUNCHER.get()) && (currentTime - lastShot) < 2000L;
            }
        }

        // ARMOR ABILITIES - Check full set equipped
        if (name.equals("Energy Shield")) {
            // Armor abilities have no timestamp test; they show while the full set is worn and the
            // entry's own timer has not run out.
            return hasFullSet(player, ModArmorMaterials.XENIUM);
        }
        if (name.equals("Kinetic Dash")) {
            return hasFullSet(player, ModArmorMaterials.NEOTRON);
        }
        if (name.equals("Void Rift") || name.equals("Rift Chain")) {
            return hasFullSet(player, ModArmorMaterials.VOIDIUM);
        }
        if (name.equals("Nova Burst")) {
            return hasFullSet(player, ModArmorMaterials.ASTRION);
        }

        // Any other ability is always shown
        return true;
    }

    private static boolean hasFullSet(Player player, ArmorMaterial material) {
        // All four slots must hold an ArmorItem whose material is the same instance as the
        // argument, because the comparison is by reference. An empty slot or a non-armor item
        // fails at once.
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41619_()) return false;
            if (!(stack.m_41720_() instanceof ArmorItem armorItem)) return false;
            if (armorItem.m_40401_() != material) return false;
        }
        return true;
    }

    private static void renderCooldown(PoseStack poseStack, String name, CooldownInstance cd, int x, int y) {
        Minecraft mc = Minecraft.m_91087_();
        // Progress runs from 0 at the start to 1 at expiry.
        float progress = cd.getProgress();

        // Background
        GuiComponent.m_93172_(poseStack, x, y, x + 80, y + 20, 0x88000000);

        // Progress bar
        int barWidth = (int)(80 * (1.0f - progress));
        // The bar shrinks as time passes: at progress 0.25 it is (int)(80 * 0.75) = 60 pixels
        // wide.
        int color = getAbilityColor(name);
        // OR-ing in 0xFF000000 makes the RGB colour fully opaque, so 0xAA00FF becomes 0xFFAA00FF.
        // The background's 0x88000000 is a translucent black.
        GuiComponent.m_93172_(poseStack, x, y + 18, x + barWidth, y + 20, color | 0xFF000000);

        // Text
        mc.f_91062_.m_92883_(poseStack, name, x + 2, y + 2, 0xFFFFFF);
        // For a 40-tick cooldown started 500 ms ago, 2000 - 500 = 1500 ms remain, shown as "1.5s".
        String timeStr = String.format("%.1fs", cd.getRemainingSeconds());
        mc.f_91062_.m_92883_(poseStack, timeStr, x + 50, y + 10, 0xAAAAAA);
    }

    private static int getAbilityColor(String name) {
        // The checks run in order, so the first matching substring wins. "Rift Protocol", "Void
        // Rift" and "Rift Chain" all get the purple, and unmatched names are white.
        if (name.contains("Rift") || name.contains("Void Wisp")) return 0xAA00FF;
        if (name.contains("Counterstep")) return 0x00FFFF;
        if (name.contains("Dash")) return 0xFFFF00;
        if (name.contains("Shield")) return 0x00FF00;
        if (name.contains("Nova Burst")) return 0xFF0000;
        return 0xFFFFFF;
    }

    private static class CooldownInstance {
        /**
         * The start time comes from the wall clock, so timing follows real time, not game ticks,
         * and keeps running while the game is paused.
         */
        private final long startTime = System.currentTimeMillis();
        private final int totalTicks;

        public CooldownInstance(int ticks) {
            this.totalTicks = ticks;
        }

        public boolean isExpired() {
            return getProgress() >= 1.0f;
        }

        public float getProgress() {
            long elapsed = System.currentTimeMillis() - startTime;
            // 100 ticks is 5000 ms, so 2500 ms elapsed gives 0.5; the min caps the value at 1 once
            // the time has passed.
            return Math.min(1.0f, elapsed / (totalTicks * 50f));
        }

        public float getRemainingSeconds() {
            long remaining = (totalTicks * 50L) - (System.currentTimeMillis() - startTime);
            // Clamped at 0, so an overdue entry that has not yet been removed shows 0.0s instead
            // of a negative time.
            return Math.max(0, remaining / 1000f);
        }
    }
}
