// Stand-in for Forge's class net.minecraftforge.eventbus.api.IEventBus
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Static @SubscribeEvent methods of a Class, or instance ones of an object. */
    void register(Object target);

    /** The event type is read from the lambda's type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Plain: listener for an explicit event type. */
    <T extends Event> void addListener(Class<T> type, Consumer<T> consumer);

    /** True when the event was canceled. */
    boolean post(Event event);
}
