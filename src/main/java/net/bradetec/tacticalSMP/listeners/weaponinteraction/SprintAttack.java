/*
 * Charges a flat amount of stamina to any player who lands a hit while sprinting, whether the
 * target is a player or a mob.
 */
package net.bradetec.tacticalSMP.listeners.weaponinteraction;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SprintAttack implements Listener {
    StaminaSystem system;
    private final int staminaConsumption;

    public SprintAttack(TacticalSMP plugin, StaminaSystem system) {
        this.system = system;
        FileConfiguration config = plugin.getConfig();

        // The default is 5 when the key is missing. It is read once at construction.
        this.staminaConsumption = config.getInt("stamina.sprint-attack-consume", 5);
    }

    @EventHandler
    public void onSprintAttack(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Player player)) {
            return;
        }

        if (!player.isSprinting()) {
            return;
        }

        // The cost is fixed and does not depend on the damage dealt, so each sprinting hit costs
        // the same.
        system.drainStamina(player, staminaConsumption);
    }


}
