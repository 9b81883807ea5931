// Stand-in for Forge's class net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

/** Setup event whose enqueued work runs, in order, after every listener has seen it. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) {
        work.add(task);
    }

    /** Plain: the loader runs the queued work. */
    public void runWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
