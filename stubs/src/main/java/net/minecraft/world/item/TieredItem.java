// Stand-in for the game's class net.minecraft.world.item.TieredItem
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

    /** Plain: the tool's tier. */
    public Tier getTier() {
        return tier;
    }
}
