/*
 * Counts melee hits dealt by players holding a SwordItem or AxeItem in the main hand. It keeps one
 * count per player in static maps keyed by UUID and one per stack in the item's NBT. A gap of more
 * than 4 s restarts either count, and getCombo and getItemCombo apply that timeout only when read.
 * KatanaAbilityHandler reads and resets the player count for Rift Chain.
 */
package com.obdato.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "obdato", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MeleeComboTracker {
    /**
     * Holds the per-player count and time of the last counted hit; entries are added on hits and
     * never removed in this class.
     */
    private static final Map<UUID, Integer> COMBO_COUNTS = new HashMap<>();
    private static final Map<UUID, Long> LAST_HIT_TIME = new HashMap<>();
    private static final long COMBO_RESET_TIME = 4000;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Counts any hurt event whose source entity is a player with a sword or axe in the main
        // hand, whatever the target is.
        if (event.getSource().m_7639_() instanceof Player player) {
            ItemStack heldItem = player.m_21205_();
            if (heldItem.m_41720_() instanceof SwordItem || heldItem.m_41720_() instanceof AxeItem) {
                UUID uuid = player.m_20148_();
                long currentTime = System.currentTimeMillis();

                if (LAST_HIT_TIME.containsKey(uuid)) {
                    // A hit after more than 4000 ms restarts the count at 1, and one within the
                    // window adds one, so hits at 0, 3 and 8 s count 1, 2, 1.
                    if (currentTime - LAST_HIT_TIME.get(uuid) > COMBO_RESET_TIME) {
                        COMBO_COUNTS.put(uuid, 1);
                    } else {
                        COMBO_COUNTS.put(uuid, COMBO_COUNTS.getOrDefault(uuid, 0) + 1);
                    }
                } else {
                    COMBO_COUNTS.put(uuid, 1);
                }
                LAST_HIT_TIME.put(uuid, currentTime);

                // Also track the combo on the held item
                incrementItemCombo(heldItem);
            }
        }
    }

    /**
     * Expires the count only when read: more than 4 s after the last hit it stores and returns 0.
     * A player with no hits yet also gets 0.
     */
    public static int getCombo(Player player) {
        UUID uuid = player.m_20148_();
        long currentTime = System.currentTimeMillis();
        if (LAST_HIT_TIME.containsKey(uuid) && currentTime - LAST_HIT_TIME.get(uuid) > COMBO_RESET_TIME) {
            COMBO_COUNTS.put(uuid, 0);
            return 0;
        }
        return COMBO_COUNTS.getOrDefault(uuid, 0);
    }

    /**
     * Zeroes only the count and keeps LAST_HIT_TIME, so a hit within 4 s afterward counts as 0 + 1
     * = 1.
     */
    public static void resetCombo(Player player) {
        COMBO_COUNTS.put(player.m_20148_(), 0);
    }

    public static int getItemCombo(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        CompoundTag nbt = stack.m_41784_();
        long lastHit = nbt.m_128454_("LastComboHitTime");
        // An absent LastComboHitTime reads as 0, so a fresh stack counts as expired and its first
        // hit stores 1.
        if (System.currentTimeMillis() - lastHit > COMBO_RESET_TIME) {
            nbt.m_128405_("MeleeCombo", 0);
            return 0;
        }
        return nbt.m_128451_("MeleeCombo");
    }

    public static void incrementItemCombo(ItemStack stack) {
        if (stack.m_41619_()) return;
        CompoundTag nbt = stack.m_41784_();
        // Going through getItemCombo applies the timeout before adding, so an expired stack
        // restarts at 1.
        int current = getItemCombo(stack);
        nbt.m_128405_("MeleeCombo", current + 1);
        nbt.m_128356_("LastComboHitTime", System.currentTimeMillis());
    }

    /**
     * Clears the count but keeps LastComboHitTime.
     */
    public static void resetItemCombo(ItemStack stack) {
        if (stack.m_41619_()) return;
        stack.m_41784_().m_128405_("MeleeCombo", 0);
    }
}
