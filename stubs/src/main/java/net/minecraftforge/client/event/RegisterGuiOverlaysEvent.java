// Stand-in for Forge's class net.minecraftforge.client.event.RegisterGuiOverlaysEvent
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;

/** Overlays in drawing order; registerAbove puts the new one right after the named one. */
public class RegisterGuiOverlaysEvent extends Event {
    private final Map<ResourceLocation, IGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        if (!overlays.containsKey(other)) throw new IllegalArgumentException("No overlay " + other);
        Map<ResourceLocation, IGuiOverlay> copy = new java.util.LinkedHashMap<>(overlays);
        overlays.clear();
        copy.forEach((key, value) -> {
            overlays.put(key, value);
            // This stub does not check whether the new id is already taken, whereas Forge rejects
            // an overlay id that is already registered.
            if (key.equals(other)) overlays.put(new ResourceLocation(ModLoader.modId(), id), overlay);
        });
    }
}
