/*
 * Replaces the result of a 3x3 craft with eight tipped arrows when a potion sits in the center and
 * arrows fill the eight slots around it. The arrows carry that potion's base type, custom effects
 * and color. Any layout that does not match returns early and leaves the result untouched.
 */
package net.bradetec.tacticalSMP.listeners.recipes;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

public class TippedArrowRevamp implements Listener {
    /**
     * HIGH priority runs after lower-priority handlers, so this result replaces any result they
     * set.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        CraftingInventory inventory = event.getInventory();
        ItemStack[] matrix = inventory.getMatrix();

        if (matrix.length != 9) return;

        ItemStack centerItem = matrix[4];
        if (centerItem == null || centerItem.getType() != Material.POTION) return;

        for (int i = 0; i < 9; i++) {
            // Slot 4 is the center; all eight other slots must hold arrows.
            if (i == 4) continue;
            ItemStack slot = matrix[i];
            if (slot == null || slot.getType() != Material.ARROW) return;
        }

        // Se chegou aqui, lê a poção do centro da mesa
        if (centerItem.getItemMeta() instanceof PotionMeta potionMeta) {
            // A potion with neither a base type nor custom effects produces no result, so no
            // effectless arrows are made.
            if (potionMeta.getBasePotionType() == null && !potionMeta.hasCustomEffects()) return;

            ItemStack result = new ItemStack(Material.TIPPED_ARROW, 8);
            if (result.getItemMeta() instanceof PotionMeta arrowMeta) {

                if (potionMeta.getBasePotionType() != null) {
                    arrowMeta.setBasePotionType(potionMeta.getBasePotionType());
                }
                if (potionMeta.hasCustomEffects()) {
                    // Custom effects are copied with overwrite set to true, replacing any effect
                    // of the same type already on the arrow.
                    potionMeta.getCustomEffects().forEach(effect -> arrowMeta.addCustomEffect(effect, true));
                }
                if (potionMeta.hasColor()) {
                    arrowMeta.setColor(potionMeta.getColor());
                }

                result.setItemMeta(arrowMeta);
            }
            inventory.setResult(result);
        }
    }
}
