/*
 * On each run, drains a fixed amount of stamina from every online player who is holding a shield
 * up, and knocks the shield down once stamina reaches zero.
 */
package net.bradetec.tacticalSMP.runnables;

import net.bradetec.tacticalSMP.miscelaneous.Generics;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ShieldDrain extends BukkitRunnable {

    StaminaSystem system;

    public ShieldDrain(StaminaSystem system) {
        this.system = system;
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.isBlocking()) {
                continue;
            }
            system.drainStamina(player, 2.0);
            // This tests getStamina at or below zero rather than isExhausted, so the cutoff here
            // may differ from the one ShieldBlock uses.
            if(system.getStamina(player) <= 0){
                Generics.disableShield(player);
            }
        }
    }
}
