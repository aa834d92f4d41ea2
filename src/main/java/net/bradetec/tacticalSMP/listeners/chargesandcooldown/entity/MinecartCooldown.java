/*
 * Puts the placing player on a TNT minecart cooldown whenever a TNT minecart entity is placed and
 * the placement is not cancelled by other handlers. Other minecart kinds, and placements without a
 * player, are ignored. The length is read from config once, with 15 seconds as the default. Each
 * placement records the cooldown in the shared manager under entity.minecart_tnt and sets the item
 * cooldown on the TNT_MINECART material.
 */
package net.bradetec.tacticalSMP.listeners.chargesandcooldown.entity;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPlaceEvent;

public class MinecartCooldown implements Listener {

    private final CooldownChargeManager manager;
    private final long cooldownMs;

    public MinecartCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;

        FileConfiguration config = plugin.getConfig();
        this.cooldownMs = config.getLong("entity-cooldown.minecart-seconds", 15) * 1000L;
    }

    /**
     * MONITOR with ignoreCancelled runs after other handlers and skips cancelled placements, so
     * only minecarts that really appear start the cooldown.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(EntityPlaceEvent event) {

        if (!(event.getEntity() instanceof Minecart minecart)) return;
        // Only TNT minecarts are put on cooldown
        if (minecart.getType() != EntityType.TNT_MINECART) return;

        Player player = event.getPlayer();
        // A dispenser places a minecart with no player, so there is no one to put on cooldown.
        if (player == null) return;
        long nowMS = System.currentTimeMillis();

        manager.startSimpleCooldown(player.getUniqueId(), "entity.minecart_tnt", Material.TNT_MINECART, cooldownMs, nowMS);
        // Only the TNT_MINECART item is put on cooldown, so the player can still place other
        // minecart items.
        player.setCooldown(Material.TNT_MINECART, CooldownChargeManager.msToTicks(cooldownMs));
    }
}
