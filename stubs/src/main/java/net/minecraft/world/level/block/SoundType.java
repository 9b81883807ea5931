// Stand-in for the game's class net.minecraft.world.level.block.SoundType
package net.minecraft.world.level.block;

/** The block sounds the mod uses, named after their fields. */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_56749_ = new SoundType("f_56749_");
    public static final SoundType f_154677_ = new SoundType("f_154677_");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType." + name;
    }
}
