// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.scheduler;

/** A task the scheduler runs. */
public class BukkitTask {
    final Runnable task;
    final long period;
    long nextTick;

    BukkitTask(Runnable task, long nextTick, long period) {
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }
}
