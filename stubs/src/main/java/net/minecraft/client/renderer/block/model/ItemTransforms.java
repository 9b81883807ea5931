// Stand-in for the game's class net.minecraft.client.renderer.block.model.ItemTransforms
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType { FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, GROUND }
}
