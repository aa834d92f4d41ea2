// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

/** An entity with health and eyes, that can shoot projectiles. */
public class LivingEntity extends Entity implements ProjectileSource {
    private double health = 20.0;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    protected LivingEntity(EntityType type, Location location, UUID uniqueId) {
        super(type, location, uniqueId);
    }

    /** Eyes sit at nine tenths of the entity's height. */
    public Location getEyeLocation() {
        return getLocation().add(0, getType().height() * 0.9, 0);
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health = Math.max(0.0, health - amount);
    }

    @Override
    public boolean isDead() {
        return health <= 0.0 || super.isDead();
    }
}
