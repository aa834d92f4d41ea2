// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.scheduler;

/** A scheduled task; cancel stops its future runs. */
public class BukkitTask {
    final Runnable task;
    final long period;
    long nextTick;
    private boolean cancelled;

    BukkitTask(Runnable task, long nextTick, long period) {
        this.task = task;
        this.nextTick = nextTick;
        this.period = period;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
