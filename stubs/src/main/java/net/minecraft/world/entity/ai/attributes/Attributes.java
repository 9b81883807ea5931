// Stand-in for the game's class net.minecraft.world.entity.ai.attributes.Attributes
package net.minecraft.world.entity.ai.attributes;

/**
 * Shared attribute constants, each a RangedAttribute whose default and bounds clamp values in
 * m_21133_.
 */
public class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("generic.max_health", 20, 1, 1024);
    public static final Attribute f_22277_ = new RangedAttribute("generic.follow_range", 32, 0, 2048);
    public static final Attribute KNOCKBACK_RESISTANCE = new RangedAttribute("generic.knockback_resistance", 0, 0, 1);
    public static final Attribute f_22279_ = new RangedAttribute("generic.movement_speed", 0.7, 0, 1024);
    public static final Attribute f_22280_ = new RangedAttribute("generic.flying_speed", 0.4, 0, 1024);
    public static final Attribute f_22281_ = new RangedAttribute("generic.attack_damage", 2, 0, 2048);
    public static final Attribute ATTACK_SPEED = new RangedAttribute("generic.attack_speed", 4, 0, 1024);
    public static final Attribute ARMOR = new RangedAttribute("generic.armor", 0, 0, 30);
    public static final Attribute ARMOR_TOUGHNESS = new RangedAttribute("generic.armor_toughness", 0, 0, 20);
}
