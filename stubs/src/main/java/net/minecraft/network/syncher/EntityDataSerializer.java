// Stand-in for the game's class net.minecraft.network.syncher.EntityDataSerializer
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    /** Copy of a value for another side (values that are mutable objects are copied). */
    default T copy(T value) { return value; }
}
