package net.bradetec.tacticalSMP.runnables.stamina;

import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runnable repetida, responsável por regenerar continuamente o stamina dos jogadores.
 *<p>
 * Pre-requisitos:<br>
 *  {@link StaminaSystem}
 * </p>
 * <p>
 * Quando inicializada, ira, em intervalos regulares, regenerar o stamina dos jogadores, até um limite pre-determinado.
 * </p>
*/
public class StaminaRegen extends BukkitRunnable {

    private final StaminaSystem staminaManager;

    public StaminaRegen(StaminaSystem staminaManager) {
        this.staminaManager = staminaManager;
    }

    @Override
    public void run() {
        for(Player player : Bukkit.getOnlinePlayers()) {
            // Players at max are skipped, and addStamina clamps the last step. With regen 0.6, an
            // exhausted player at 0 needs 34 runs to reach threshold 20.
            if(staminaManager.getStamina(player) < staminaManager.getMaxStamina()) {
                staminaManager.addStamina(player, staminaManager.getRegenAmount());
            }
        }
    }
}
