// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.potion;

/** An effect type with an amplifier (0 is level I). */
public final class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
