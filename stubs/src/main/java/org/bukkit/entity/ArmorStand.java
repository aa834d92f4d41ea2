// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends LivingEntity {
    private boolean visible = true;
    private boolean arms;
    private boolean basePlate = true;
    private boolean marker;

    public ArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setArms(boolean arms) {
        this.arms = arms;
    }

    public void setBasePlate(boolean basePlate) {
        this.basePlate = basePlate;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }
}
