// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOWNESS, RESISTANCE, POISON
}
