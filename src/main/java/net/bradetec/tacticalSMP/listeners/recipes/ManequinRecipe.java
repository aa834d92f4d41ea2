/*
 * Turns one vertical arrangement in a 3x3 crafting grid into the item built by ManequimFactory. On
 * each craft preview, every column is checked for redstone over an armor stand over an iron
 * chestplate. The result is set only if every slot outside that column is empty; otherwise it is
 * left as it was.
 */
package net.bradetec.tacticalSMP.listeners.recipes;

import net.bradetec.tacticalSMP.datacontainer.ManequimFactory;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class ManequinRecipe implements Listener {
    private final ManequimFactory factory;

    public ManequinRecipe(ManequimFactory factory) {
        this.factory = factory;
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        CraftingInventory inventory = event.getInventory();
        ItemStack[] matrix = inventory.getMatrix();

        // Only the 3x3 table grid qualifies; the player's 2x2 grid has four slots and is ignored.
        if (matrix.length != 9) return;

        // Matrix indices run row by row, so each entry lists one column from top to bottom; for
        // example, {1, 4, 7} is the middle column.
        int[][] columns = {
                {0, 3, 6},
                {1, 4, 7},
                {2, 5, 8}
        };

        for (int[] col : columns) {
            ItemStack top = matrix[col[0]];
            ItemStack mid = matrix[col[1]];
            ItemStack bot = matrix[col[2]];

            if (!isEmpty(top) && top.getType() == Material.REDSTONE &&
                    !isEmpty(mid) && mid.getType() == Material.ARMOR_STAND &&
                    !isEmpty(bot) && bot.getType() == Material.IRON_CHESTPLATE) {

                // Any extra item elsewhere, such as a stick in slot 0 beside the middle column,
                // prevents the match.
                if (areOtherSlotsEmpty(matrix, col)) {
                    inventory.setResult(factory.createManequinItem(1));
                    return;
                }
            }
        }
    }

    private boolean areOtherSlotsEmpty(ItemStack[] matrix, int[] usedIndices) {
        for (int i = 0; i < matrix.length; i++) {
            boolean isUsed = false;
            for (int idx : usedIndices) {
                if (i == idx) { isUsed = true; break; }
            }
            if (!isUsed && !isEmpty(matrix[i])) return false;
        }
        return true;
    }

    private boolean isEmpty(ItemStack item) {
        return item == null || item.getType() == Material.AIR;
    }
}
