// Stand-in for Forge's class net.minecraftforge.eventbus.api.SubscribeEvent
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
