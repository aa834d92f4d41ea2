// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

/** A crafting grid (4 slots for the player's 2x2, 9 for a table) and its result slot. */
public class CraftingInventory extends Inventory {
    private ItemStack result;

    public CraftingInventory(ItemStack... matrix) {
        super(matrix.length);
        for (int i = 0; i < matrix.length; i++) {
            setItem(i, matrix[i]);
        }
    }

    public ItemStack[] getMatrix() {
        return getContents();
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
