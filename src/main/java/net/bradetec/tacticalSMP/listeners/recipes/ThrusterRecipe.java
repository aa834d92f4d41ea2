/*
 * Produces the ThrusterFactory item from a 2x2 square of three planks of any wood, with redstone
 * in the bottom-right corner. The same square works in the player's 2x2 grid or in any of the four
 * 2x2 positions of a 3x3 table. In the 3x3 table, every slot outside the square must be empty. The
 * result is written only on a match, so other results are otherwise left alone.
 */
package net.bradetec.tacticalSMP.listeners.recipes;

import net.bradetec.tacticalSMP.datacontainer.ThrusterFactory;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;

public class ThrusterRecipe implements Listener {
    private final ThrusterFactory factory;

    public ThrusterRecipe(ThrusterFactory factory) {
        this.factory = factory;
    }

    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        CraftingInventory inventory = event.getInventory();
        ItemStack[] matrix = inventory.getMatrix();
        boolean matches = false;

        // Se for da mesa 2x2 (length 4)
        if (matrix.length == 4) {
            // In the 2x2 grid every slot is part of the pattern, so no empty-slot check is needed.
            matches = matchesPattern(matrix[0], matrix[1], matrix[2], matrix[3]);
        }
        // Se for da mesa 3x3 (length 9), testa as 4 opções de quadrado
        else if (matrix.length == 9) {
            // Each entry gives the top-left, top-right, bottom-left and bottom-right indices of
            // one square; {4, 5, 7, 8} is the bottom-right square and needs redstone in slot 8.
            int[][] subGrids = {
                    {0, 1, 3, 4}, {1, 2, 4, 5}, {3, 4, 6, 7}, {4, 5, 7, 8}
            };

            for (int[] grid : subGrids) {
                if (matchesPattern(matrix[grid[0]], matrix[grid[1]], matrix[grid[2]], matrix[grid[3]])) {
                    // The first square whose pattern fits and whose surrounding slots are empty
                    // ends the search.
                    if (areOtherSlotsEmpty(matrix, grid)) {
                        matches = true;
                        break;
                    }
                }
            }
        }

        if (matches) {
            inventory.setResult(factory.createThrusterItem(1));
        }
    }

    private boolean matchesPattern(ItemStack topLeft, ItemStack topRight, ItemStack bottomLeft, ItemStack bottomRight) {
        // Empty slots are rejected first, so the type checks below never see null.
        if (isEmpty(topLeft) || isEmpty(topRight) || isEmpty(bottomLeft) || isEmpty(bottomRight)) {
            return false;
        }
        return Tag.PLANKS.isTagged(topLeft.getType()) &&
               Tag.PLANKS.isTagged(topRight.getType()) &&
               Tag.PLANKS.isTagged(bottomLeft.getType()) &&
               bottomRight.getType() == Material.REDSTONE;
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
