/*
 * Applies separate cooldowns after a player finishes eating a golden apple or an enchanted golden
 * apple. Both lengths are read from config once at construction, 14 and 40 seconds by default, and
 * converted to milliseconds. On each consume, the eaten material decides which cooldown, if any,
 * is recorded in the shared manager and mirrored as the client item cooldown. Any other food
 * passes through untouched.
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
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class GoldenAppleCooldown implements Listener {

    private final CooldownChargeManager manager;
    private final long goldenAppleCooldownMs;
    private final long notchAppleCooldownMs;

    public GoldenAppleCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;

        FileConfiguration config = plugin.getConfig();
        long goldenAppleSeconds = config.getLong("goldenAppleCooldownSeconds", 14);
        long notchAppleSeconds = config.getLong("notchAppleCooldownSeconds", 40);

        // Seconds become milliseconds, so the defaults give 14000 and 40000 ms.
        goldenAppleCooldownMs = goldenAppleSeconds * 1000;
        notchAppleCooldownMs = notchAppleSeconds * 1000;
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onConsume(PlayerItemConsumeEvent event) {

        Player player = event.getPlayer();
        Material type = event.getItem().getType();

        long nowMs = System.currentTimeMillis();

        // A cooldown of zero or less disables it for that apple
        if (type == Material.GOLDEN_APPLE && goldenAppleCooldownMs > 0) {
            manager.startSimpleCooldown(player.getUniqueId(), "item.golden_apple", Material.GOLDEN_APPLE, goldenAppleCooldownMs, nowMs);
            player.setCooldown(Material.GOLDEN_APPLE, CooldownChargeManager.msToTicks(goldenAppleCooldownMs));
        } else if (type == Material.ENCHANTED_GOLDEN_APPLE && notchAppleCooldownMs > 0) {
            manager.startSimpleCooldown(player.getUniqueId(), "item.enchanted_golden_apple", Material.ENCHANTED_GOLDEN_APPLE, notchAppleCooldownMs, nowMs);
            player.setCooldown(Material.ENCHANTED_GOLDEN_APPLE, CooldownChargeManager.msToTicks(notchAppleCooldownMs));
        }
    }
}
