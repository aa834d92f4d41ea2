// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
