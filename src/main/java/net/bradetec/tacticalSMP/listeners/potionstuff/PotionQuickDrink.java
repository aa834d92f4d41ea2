/*
 * Shortens the drink time of a regular potion to at most half a second. It rewrites the held
 * item's consumable component whenever the player interacts while holding it, before the drink
 * begins.
 */
package net.bradetec.tacticalSMP.listeners.potionstuff;

import io.papermc.paper.datacomponent.DataComponentTypes;
import io.papermc.paper.datacomponent.item.Consumable;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class PotionQuickDrink implements Listener {

    @EventHandler
    public void onPotionDrinkStart(PlayerInteractEvent event) {
        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.POTION) return;

        Consumable current = item.getData(DataComponentTypes.CONSUMABLE);

        // Potions already at 0.5 s or faster are left alone, so none is slowed and the item is not
        // rewritten on every click.
        if (current != null && current.consumeSeconds() <= 0.5f) return;

        // Building from the existing component keeps its other settings; a fresh default is used
        // only when none is present.
        Consumable.Builder builder = (current != null)
                ? current.toBuilder()
                : Consumable.consumable();

        Consumable updated = builder.consumeSeconds(0.5f).build();

        item.setData(DataComponentTypes.CONSUMABLE, updated);
    }
}
