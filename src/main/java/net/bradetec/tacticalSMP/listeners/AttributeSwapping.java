/*
 * Stops attribute swapping: changing the held hotbar slot and attacking in the same instant, so
 * that the hit takes its damage attributes from one item and its enchantments from another. Each
 * slot change is timed, and a hit by that player within the window after it is cancelled.
 */
package net.bradetec.tacticalSMP.listeners;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;

public class AttributeSwapping implements Listener {

    private final boolean enabled;
    private final long windowMs;
    /**
     * Time of each player's last slot change, held only in memory.
     */
    private final Map<UUID, Long> lastSlotChangeMillis = new HashMap<>();

    public AttributeSwapping(TacticalSMP plugin) {
        FileConfiguration config = plugin.getConfig();
        this.enabled = config.getBoolean("attribute-swapping.enabled", true);
        // The default 50 ms is one server tick.
        this.windowMs = config.getLong("attribute-swapping.window-ms", 50);
    }

    @EventHandler(ignoreCancelled = true)
    public void onSlotChange(PlayerItemHeldEvent event) {
        lastSlotChangeMillis.put(event.getPlayer().getUniqueId(), System.currentTimeMillis());
    }

    @EventHandler(ignoreCancelled = true)
    public void onSwappedHit(EntityDamageByEntityEvent event) {
        if (!enabled) return;
        if (!(event.getDamager() instanceof Player attacker)) return;

        Long changedAt = lastSlotChangeMillis.get(attacker.getUniqueId());
        // A hit with the item already in hand has no recent change and is never touched.
        if (changedAt != null && System.currentTimeMillis() - changedAt <= windowMs) {
            event.setCancelled(true);
        }
    }
}
