// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** 36 slots; the player holds the first. */
public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(36);
    }

    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(0);
        return held == null ? new ItemStack(org.bukkit.Material.AIR) : held;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
