// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderCrystal extends Entity {
    public EnderCrystal(Location location) {
        super(EntityType.END_CRYSTAL, location);
    }
}
