/*
 * Changes how many potions of each kind stack in one slot by writing a max stack size into each
 * potion's item meta. The limits are read from config once, at construction, and each is clamped
 * to 1–99. applyStackLimit is the single path that enforces them. It runs on player join for the
 * whole inventory, on opening any inventory for its contents, on clicks for the clicked and cursor
 * stacks, and on pickup for the picked-up stack. Only plain, splash and lingering potions are
 * touched.
 */
package net.bradetec.tacticalSMP.listeners.potionstuff;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PotionStack implements Listener {

    /**
     * The constructor replaces these defaults, so only the clamped config values are used.
     */
    private int drinkableMaxStack = 16;
    private int splashableMaxStack = 8;
    private int lingeringMaxStack = 4;

    public PotionStack(TacticalSMP plugin) {
        FileConfiguration config = plugin.getConfig();
        this.drinkableMaxStack = clampStackSize(config.getInt("potion-stack.drinkable", 16));
        this.splashableMaxStack = clampStackSize(config.getInt("potion-stack.splashable", 8));
        this.lingeringMaxStack = clampStackSize(config.getInt("potion-stack.lingering", 8));
    }

    /**
     * Keeps config values in 1..99: 0 or a negative value gives 1, 150 gives 99, and 16 stays 16.
     */
    private int clampStackSize(int value) {
        if (value < 1) return 1;
        return Math.min(value, 99);
    }

    private boolean isPotion(ItemStack itemStack) {
        return itemStack.getType() == Material.POTION
            || itemStack.getType() == Material.SPLASH_POTION
            || itemStack.getType() == Material.LINGERING_POTION;
    }

    private void applyStackLimit(ItemStack itemStack) {
        // Inventory contents and click slots can hold null or air, so those are skipped.
        if (itemStack == null || itemStack.getType().isAir()) return;
        if (!isPotion(itemStack)) return;

        ItemMeta meta = itemStack.getItemMeta();
        if (meta == null) return;

        switch (itemStack.getType()) {
            case POTION -> {
                // The meta is not rewritten when the stack already carries this limit, so repeated
                // events leave it unchanged.
                if (meta.hasMaxStackSize() && meta.getMaxStackSize() == drinkableMaxStack) return;
                meta.setMaxStackSize(drinkableMaxStack);
                itemStack.setItemMeta(meta);
            }
            case SPLASH_POTION -> {
                if (meta.hasMaxStackSize() && meta.getMaxStackSize() == splashableMaxStack) return;
                meta.setMaxStackSize(splashableMaxStack);
                itemStack.setItemMeta(meta);
            }
            case LINGERING_POTION -> {
                if (meta.hasMaxStackSize() && meta.getMaxStackSize() == lingeringMaxStack) return;
                meta.setMaxStackSize(lingeringMaxStack);
                itemStack.setItemMeta(meta);
            }
            default -> {}
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        for (ItemStack itemStack : event.getPlayer().getInventory().getContents()) {
            applyStackLimit(itemStack);
        }
    }

    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        for (ItemStack itemStack : event.getInventory().getContents()) {
            applyStackLimit(itemStack);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        applyStackLimit(event.getCurrentItem());
        // The cursor stack is adjusted too, because the click can place it into a slot.
        applyStackLimit(event.getCursor());
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        applyStackLimit(event.getItem().getItemStack());
    }
}
