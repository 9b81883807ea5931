// Stand-in for the game's class net.minecraft.world.effect.MobEffects
package net.minecraft.world.effect;

public class MobEffects {
    /**
     * Plain named objects here, not registered effects as in the game.
     */
    public static final MobEffect f_19596_ = new MobEffect("speed");
    public static final MobEffect f_19597_ = new MobEffect("slowness");
    public static final MobEffect f_19598_ = new MobEffect("haste");
}
