// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** A click on an inventory slot, with the stack in the slot and the one on the cursor. */
public class InventoryClickEvent extends Event implements Cancellable {
    private final ItemStack current;
    private final ItemStack cursor;

    public InventoryClickEvent(ItemStack current, ItemStack cursor) {
        this.current = current;
        this.cursor = cursor;
    }

    public ItemStack getCurrentItem() {
        return current;
    }

    public ItemStack getCursor() {
        return cursor;
    }
}
