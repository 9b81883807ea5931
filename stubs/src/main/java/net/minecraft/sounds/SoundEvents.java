// Stand-in for the game's class net.minecraft.sounds.SoundEvents
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** The sounds the mod plays, named after their fields (the stand-in has no sound names of its own). */
public class SoundEvents {
    public static final SoundEvent f_11679_ = of("f_11679_");
    public static final SoundEvent f_11687_ = of("f_11687_");
    public static final SoundEvent f_11705_ = of("f_11705_");
    public static final SoundEvent f_11755_ = of("f_11755_");
    public static final SoundEvent f_11852_ = of("f_11852_");
    public static final SoundEvent f_11860_ = of("f_11860_");
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_11923_ = of("f_11923_");
    public static final SoundEvent f_12089_ = of("f_12089_");
    public static final SoundEvent f_12317_ = of("f_12317_");
    public static final SoundEvent f_12520_ = of("f_12520_");
    public static final SoundEvent f_12616_ = of("f_12616_");

    private static SoundEvent of(String field) {
        return new SoundEvent(new ResourceLocation("sound/" + field));
    }
}
