// Stand-in for the game's class net.minecraft.client.model.geom.builders.CubeDeformation
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0);
    /**
     * One grow for all axes, while the game keeps one per axis.
     */
    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }

    public CubeDeformation extend(float more) {
        return new CubeDeformation(grow + more);
    }
}
