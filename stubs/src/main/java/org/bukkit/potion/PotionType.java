// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.potion;

import java.util.List;
import java.util.Locale;

import org.bukkit.NamespacedKey;

/** Base potion types; the long_ and strong_ variants are types of their own, as in the game. */
public enum PotionType {
    WATER,
    SWIFTNESS(new PotionEffect(PotionEffectType.SPEED, 3600, 0)),
    LONG_SWIFTNESS(new PotionEffect(PotionEffectType.SPEED, 9600, 0)),
    STRONG_SWIFTNESS(new PotionEffect(PotionEffectType.SPEED, 1800, 1)),
    TURTLE_MASTER(new PotionEffect(PotionEffectType.SLOWNESS, 400, 3),
            new PotionEffect(PotionEffectType.RESISTANCE, 400, 2)),
    LONG_TURTLE_MASTER(new PotionEffect(PotionEffectType.SLOWNESS, 800, 3),
            new PotionEffect(PotionEffectType.RESISTANCE, 800, 2)),
    STRONG_TURTLE_MASTER(new PotionEffect(PotionEffectType.SLOWNESS, 400, 5),
            new PotionEffect(PotionEffectType.RESISTANCE, 400, 3));

    private final List<PotionEffect> effects;

    PotionType(PotionEffect... effects) {
        this.effects = List.of(effects);
    }

    public List<PotionEffect> getPotionEffects() {
        return effects;
    }

    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
    }
}
