// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

/** An entity: its type, place, velocity, name and persistent data. */
public class Entity {
    private final EntityType type;
    private final UUID uniqueId;
    private final PersistentDataContainer persistentData = new PersistentDataContainer();
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private boolean removed;

    public Entity(EntityType type, Location location) {
        this(type, location, UUID.randomUUID());
    }

    protected Entity(EntityType type, Location location, UUID uniqueId) {
        this.type = type;
        this.location = location.clone();
        this.uniqueId = uniqueId;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location to) {
        if (getWorld() != null && getWorld() != to.getWorld()) {
            getWorld().removeEntity(this);
        }
        location = to.clone();
        if (to.getWorld() != null && !removed) {
            to.getWorld().addEntity(this);
        }
        // This stub reports success even for a removed entity, while the server refuses to move a
        // removed entity and returns false.
        return true;
    }

    public Vector getVelocity() {
        return velocity.clone();
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    public BoundingBox getBoundingBox() {
        return new BoundingBox(location.getY(), location.getY() + type.height());
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return persistentData;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    public boolean isDead() {
        return removed;
    }

    public boolean isValid() {
        return !isDead();
    }

    public void remove() {
        removed = true;
        if (getWorld() != null) {
            getWorld().removeEntity(this);
        }
    }
}
