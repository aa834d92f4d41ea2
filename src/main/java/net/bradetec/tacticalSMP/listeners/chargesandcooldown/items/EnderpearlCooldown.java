/*
 * Starts an ender pearl cooldown for a player when a pearl they threw is launched. Other
 * projectiles, and pearls whose shooter is not a player, are skipped. The length comes from config
 * once at construction, 10 seconds (10000 ms) by default. Each throw records the cooldown in the
 * shared manager under item.enderpearl and sets the ENDER_PEARL item cooldown that the client
 * displays.
 */
package net.bradetec.tacticalSMP.listeners.chargesandcooldown.items;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class EnderpearlCooldown implements Listener {

    private final CooldownChargeManager manager;
    private final long cooldownMs;

    public EnderpearlCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;

        FileConfiguration config = plugin.getConfig();
        this.cooldownMs = config.getLong("item-cooldown.enderpearl-seconds", 10) * 1000L;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPearlThrow(ProjectileLaunchEvent event) {

        if (!(event.getEntity() instanceof EnderPearl enderPearl)) return;
        // The shooter can be a non-player source such as a dispenser, which has no item cooldown
        // to set.
        if (!(enderPearl.getShooter() instanceof Player player)) return;

        long nowMs = System.currentTimeMillis();

        manager.startSimpleCooldown(player.getUniqueId(), "item.enderpearl", Material.ENDER_PEARL, cooldownMs, nowMs);
        player.setCooldown(Material.ENDER_PEARL, CooldownChargeManager.msToTicks(cooldownMs));
    }
}
