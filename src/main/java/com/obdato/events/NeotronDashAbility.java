package com.obdato.events;

import com.obdato.init.ModArmorMaterials;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Neotron Dash Ability Handler
 * When player is wearing full Neotron set and double-taps W key,
 * they dash forward
 */
@Mod.EventBusSubscriber(modid = "obdato", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NeotronDashAbility {

    /**
     * Keyed by player UUID. Holds the time of the forward press that opened the current tap window.
     * Entries are removed only right after a dash.
     */
    private static final Map<UUID, Long> LAST_FORWARD_PRESS = new HashMap<>();
    /** Players whose forward key was down on their last tick, so a held key is one tap. */
    private static final Set<UUID> FORWARD_HELD = new HashSet<>();
    /**
     * Milliseconds. The last dash time is stored on the chest item's tag, not in this class, so
     * the cooldown stays with that item.
     */
    private static final long DASH_COOLDOWN_TIME = 3000;
    /**
     * Milliseconds. A forward press that comes less than 300 ms after the recorded one counts as
     * the second tap.
     */
    private static final long DOUBLE_TAP_WINDOW = 300;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase, so each player is handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.f_19853_.f_46443_) return;

        Player player = event.player;
        if (!hasFullNeotronSet(player)) return;

        UUID playerUUID = player.m_20148_();
        // Wall-clock milliseconds, the same unit as both windows and the stamp kept in the chest
        // tag.
        long currentTime = System.currentTimeMillis();

        // Check if player starts moving forward (W key): only the tick the key goes down counts
        boolean isMovingForward = player.f_20902_ > 0 && FORWARD_HELD.add(playerUUID);
        if (player.f_20902_ <= 0) FORWARD_HELD.remove(playerUUID);

        if (isMovingForward) {
            if (LAST_FORWARD_PRESS.containsKey(playerUUID)) {
                long timeSinceLastPress = currentTime -
                        LAST_FORWARD_PRESS.get(playerUUID);

                // When the window has passed, the else branch restarts it from now. When the
                // window is open but the cooldown blocks the dash, the entry is kept, so later
                // forward presses inside the window try again.
                if (timeSinceLastPress < DOUBLE_TAP_WINDOW) {
                    // Check cooldown
                    ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
                    if (!chest.m_41619_()) {
                        CompoundTag nbt = chest.m_41784_();
                        // Worked example: stamp 10,000 and now 12,500 gives 2,500, which is below
                        // 3,000, so there is no dash. From 13,000 on, the dash fires.
                        long lastDash = nbt.m_128454_("AutoDashCooldown");

                        if (currentTime - lastDash >= DASH_COOLDOWN_TIME) {
                            performDash(player);
                            nbt.m_128356_("AutoDashCooldown", currentTime);
                            // Dropping the entry makes the next forward press open a new window
                            // instead of counting as another second tap.
                            LAST_FORWARD_PRESS.remove(playerUUID);
                        }
                    }
                } else {
                    // Too slow, reset
                    LAST_FORWARD_PRESS.put(playerUUID, currentTime);
                }
            } else {
                // First press
                LAST_FORWARD_PRESS.put(playerUUID, currentTime);
            }
        }
    }

    private static void performDash(Player player) {
        Vec3 lookDirection = player.m_20154_();
        // Only x and z of this scaled look vector are used. The y velocity is fixed at 0.3, so the
        // pitch of the look does not change the lift.
        Vec3 dashVelocity = lookDirection.m_82490_(2.5);

        player.m_20334_(dashVelocity.f_82479_, 0.3, dashVelocity.f_82481_);
        player.f_19864_ = true;

        if (!player.f_19853_.f_46443_) {
            ServerLevel level = (ServerLevel) player.f_19853_;
            // Makes 20 calls of one particle each, all at the same point half a block up, spread
            // by 0.3 on each axis.
            for (int i = 0; i < 20; i++) {
                level.m_8767_(
                        ParticleTypes.f_175830_,
                        player.m_20185_(),
                        player.m_20186_() + 0.5,
                        player.m_20189_(),
                        1,
                        0.3, 0.3, 0.3,
                        0.1
                );
            }
        }

        player.m_5661_(
                Component.m_237113_("§eDash!"),
                true
        );
    }

    private static boolean hasFullNeotronSet(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

        return isNeotronArmor(helmet) &&
                isNeotronArmor(chestplate) &&
                isNeotronArmor(leggings) &&
                isNeotronArmor(boots);
    }

    private static boolean isNeotronArmor(ItemStack stack) {
        // The material is compared by identity. This is sound because enum constants are single
        // instances. Only an ArmorItem can match.
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            return armorItem.m_40401_() ==
                    ModArmorMaterials.NEOTRON;
        }
        return false;
    }
}
