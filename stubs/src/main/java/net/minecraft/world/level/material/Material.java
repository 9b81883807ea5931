// Stand-in for the game's class net.minecraft.world.level.material.Material
package net.minecraft.world.level.material;

/** The block materials the mod uses, named after their fields, plus the stand-in's air. */
public class Material {
    public static final Material f_76278_ = new Material("f_76278_");
    public static final Material f_76279_ = new Material("f_76279_");
    /** Plain: the material of the stand-in's air block. */
    public static final Material AIR = new Material("air");

    private final String name;

    private Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Material." + name;
    }
}
