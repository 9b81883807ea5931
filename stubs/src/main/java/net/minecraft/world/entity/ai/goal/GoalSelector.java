// Stand-in for the game's class net.minecraft.world.entity.ai.goal.GoalSelector
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Goals by priority; each tick a running goal continues or stops, an idle one starts if it can. */
public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.canContinueToUse()) { e.goal.stop(); e.running = false; }
            else if (!e.running && e.goal.canUse()) { e.goal.start(); e.running = true; }
            if (e.running) e.goal.tick();
        }
    }

    public List<Goal> goals() { return entries.stream().map(e -> e.goal).toList(); }
}
