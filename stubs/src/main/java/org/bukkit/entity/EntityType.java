// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.util.function.BiFunction;

import org.bukkit.Location;

/** Entity types, each with its height and the class World.spawnEntity makes for it. */
public enum EntityType {
    PLAYER(1.8, null),
    ARMOR_STAND(1.975, (t, l) -> new ArmorStand(l)),
    ZOMBIE(1.95, LivingEntity::new),
    END_CRYSTAL(2.0, (t, l) -> new EnderCrystal(l)),
    MINECART(0.7, Minecart::new),
    TNT_MINECART(0.7, Minecart::new),
    ENDER_PEARL(0.25, (t, l) -> new EnderPearl(l)),
    SPLASH_POTION(0.25, null),
    LINGERING_POTION(0.25, null),
    ARROW(0.5, (t, l) -> new AbstractArrow(l)),
    ITEM(0.25, null);

    private final double height;
    private final BiFunction<EntityType, Location, Entity> factory;

    EntityType(double height, BiFunction<EntityType, Location, Entity> factory) {
        this.height = height;
        this.factory = factory;
    }

    double height() {
        return height;
    }

    /** Stand-in: makes an entity of this type; types needing more data (an item) have none. */
    public Entity create(Location location) {
        if (factory == null) {
            throw new UnsupportedOperationException("cannot spawn " + this + " without its data");
        }
        return factory.apply(this, location);
    }
}
