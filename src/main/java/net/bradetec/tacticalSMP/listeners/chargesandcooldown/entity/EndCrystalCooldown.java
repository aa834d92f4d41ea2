/*
 * Puts a player on an end crystal cooldown each time an end crystal entity is placed and the
 * placement is not cancelled. The length is read from config once, at construction, with 20
 * seconds as the default. Each placement records the cooldown in the shared manager under
 * entity.end_crystal and also sets the client-visible item cooldown on the END_CRYSTAL material.
 */
package net.bradetec.tacticalSMP.listeners.chargesandcooldown.entity;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPlaceEvent;

public class EndCrystalCooldown implements Listener {

    private final CooldownChargeManager manager;
    private final long cooldownMs;

    public EndCrystalCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;

        FileConfiguration config = plugin.getConfig();
        // Seconds become milliseconds, so the default 20 gives 20000.
        this.cooldownMs = config.getLong("entity-cooldown.end-crystal-seconds", 20) * 1000L;
    }

    /**
     * MONITOR with ignoreCancelled runs after other handlers and skips cancelled placements, so
     * only crystals that really appear start the cooldown.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(EntityPlaceEvent event) {

        if (!(event.getEntity() instanceof EnderCrystal)) return;

        Player player = event.getPlayer();
        long nowMS = System.currentTimeMillis();

        manager.startSimpleCooldown(player.getUniqueId(), "entity.end_crystal", Material.END_CRYSTAL, cooldownMs, nowMS);
        player.setCooldown(Material.END_CRYSTAL, CooldownChargeManager.msToTicks(cooldownMs));
    }
}
