// Stand-in for the game's class net.minecraft.tags.TagKey
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** A named tag of a registry ("block"). */
public record TagKey<T>(String registry, ResourceLocation location) {
    @Override
    public String toString() {
        return "#" + location;
    }
}
