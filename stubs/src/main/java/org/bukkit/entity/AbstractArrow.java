// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** An arrow, with the weapon that shot it. */
public class AbstractArrow extends Projectile {
    private ItemStack weapon;

    public AbstractArrow(Location location) {
        super(EntityType.ARROW, location);
    }

    public ItemStack getWeapon() {
        return weapon == null ? null : weapon.clone();
    }

    public void setWeapon(ItemStack weapon) {
        this.weapon = weapon;
    }
}
