package net.bradetec.tacticalSMP.listeners;

import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;

/**
 * Keeps exhausted players from sprinting until their stamina climbs back to the threshold.
 */
public class SprintExhaustion implements Listener {

    private final StaminaSystem system;

    public SprintExhaustion(StaminaSystem system) {
        this.system = system;
    }

    @EventHandler
    public void onToggleSprint(PlayerToggleSprintEvent event) {
        // Only starting to sprint is stopped; stopping is always allowed.
        if (!event.isSprinting()) return;

        if (system.isExhausted(event.getPlayer())) {
            event.setCancelled(true);
            event.getPlayer().setSprinting(false);
        }
    }
}
