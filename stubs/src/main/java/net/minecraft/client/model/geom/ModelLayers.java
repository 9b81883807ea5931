// Stand-in for the game's class net.minecraft.client.model.geom.ModelLayers
package net.minecraft.client.model.geom;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/** The game's own layers the stand-in renderers bake. */
public class ModelLayers {
    public static final ModelLayerLocation PLAYER = of("player", "main"), PLAYER_SLIM = of("player_slim", "main"),
            HUMANOID = of("zombie", "main"), ARMOR_STAND = of("armor_stand", "main"),
            INNER_ARMOR = of("player", "inner_armor"), OUTER_ARMOR = of("player", "outer_armor");

    private static ModelLayerLocation of(String model, String layer) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer);
    }

    public static void addVanillaRoots(Map<ModelLayerLocation, LayerDefinition> roots) {
        roots.put(PLAYER, LayerDefinition.m_171565_(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
        roots.put(PLAYER_SLIM, LayerDefinition.m_171565_(PlayerModel.createMesh(CubeDeformation.NONE, true), 64, 64));
        roots.put(HUMANOID, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.NONE, 0), 64, 64));
        // The armor stand layer uses the plain humanoid mesh here, while the game bakes its own
        // armor stand model with a base plate.
        roots.put(ARMOR_STAND, LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.NONE, 0), 64, 64));
        roots.put(INNER_ARMOR, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0), 64, 32));
        roots.put(OUTER_ARMOR, LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(1.0F), 0), 64, 32));
    }
}
