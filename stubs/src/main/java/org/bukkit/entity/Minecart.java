// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

/** Every minecart kind; getType tells a TNT minecart from the others. */
public class Minecart extends Entity {
    public Minecart(EntityType type, Location location) {
        super(type, location);
    }
}
