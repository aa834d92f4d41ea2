/*
 * Puts a configurable cooldown on totem-of-undying resurrections for players. A HIGH-priority
 * check cancels the resurrection while the stored "item.totem" interval is still running. A
 * MONITOR handler, which Bukkit runs later and only when nothing cancelled the event, then starts
 * a new cooldown in the shared CooldownChargeManager and mirrors it as a client item cooldown.
 * Both handlers use the same key and material, so they must be changed together.
 */
package net.bradetec.tacticalSMP.listeners.chargesandcooldown.items;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityResurrectEvent;

public class TotemCooldown implements Listener {
    private final CooldownChargeManager manager;
    private final long cooldownMs;

    public TotemCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;
        FileConfiguration config = plugin.getConfig();
        // Seconds from config become milliseconds; the default 45 gives 45000.
        this.cooldownMs = config.getLong("item-cooldown.totem-seconds", 45) * 1000L;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onResurrectCheck(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        long nowMs = System.currentTimeMillis();
        CooldownChargeManager.PlayerResourceState state = manager.getState(
            player.getUniqueId(), "item.totem", Material.TOTEM_OF_UNDYING, nowMs);

        // The comparison is strict, so a cooldown that ends exactly at this moment lets the totem
        // fire.
        if (state.intervalReadyAt > nowMs) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onConsume(EntityResurrectEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        
        long nowMs = System.currentTimeMillis();
        manager.startSimpleCooldown(player.getUniqueId(), "item.totem", Material.TOTEM_OF_UNDYING, cooldownMs, nowMs);
        player.setCooldown(Material.TOTEM_OF_UNDYING, CooldownChargeManager.msToTicks(cooldownMs));
    }
}
