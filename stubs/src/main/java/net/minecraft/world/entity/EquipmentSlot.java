// Stand-in for the game's class net.minecraft.world.entity.EquipmentSlot
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    /** Index within its group (hands 0-1, armor 0-3 from feet up). */
    public int m_20749_() { return index; }
}
