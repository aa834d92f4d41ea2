// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/** A thrown splash or lingering potion; its type follows the item. */
public class ThrownPotion extends Projectile {
    private final ItemStack item;

    public ThrownPotion(Location location, ItemStack item) {
        super(item.getType() == Material.LINGERING_POTION ? EntityType.LINGERING_POTION : EntityType.SPLASH_POTION,
                location);
        this.item = item.clone();
    }

    public ItemStack getItem() {
        return item.clone();
    }
}
