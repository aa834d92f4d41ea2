// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderPearl extends Projectile {
    public EnderPearl(Location location) {
        super(EntityType.ENDER_PEARL, location);
    }
}
