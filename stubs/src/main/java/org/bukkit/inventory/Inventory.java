// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** A fixed number of slots, each an item stack or null. */
public class Inventory {
    private final ItemStack[] contents;

    public Inventory(int size) {
        this.contents = new ItemStack[size];
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }
}
