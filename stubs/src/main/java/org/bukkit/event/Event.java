// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.event;

/**
 * Something that happened on the server, handed to the listeners by PluginManager.callEvent.
 * Stand-in: the cancelled flag lives here; only events that implement Cancellable offer it.
 */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
