/*
 * Repeating task that shows each online player's stamina as a boss bar, reading current and max
 * values from StaminaSystem on each run; the bar turns red with a changed title while the player
 * is exhausted.
 */
package net.bradetec.tacticalSMP.runnables.stamina;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class StaminaDisplay extends BukkitRunnable {
    private final StaminaSystem staminaSystem;
    // One bar per player, reused on every run so bars don't pile up
    private final Map<UUID, BossBar> bars = new HashMap<>();

    public StaminaDisplay(StaminaSystem staminaSystem) {
        this.staminaSystem = staminaSystem;
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            double current = staminaSystem.getStamina(player);
            double max = staminaSystem.getMaxStamina();
            boolean exhausted = staminaSystem.isExhausted(player);

            // The title and colour given here are overwritten below on the same run.
            BossBar bar = bars.computeIfAbsent(player.getUniqueId(), id -> Bukkit.createBossBar(
                "Stamina",
                BarColor.GREEN,
                BarStyle.SEGMENTED_10
            ));

            bar.addPlayer(player);
            // setProgress accepts only 0..1, so the ratio is clamped; current 45 of max 100 gives
            // 0.45.
            double progress = Math.max(0, Math.min(1, current / max));

            bar.setProgress(progress);
            bar.setColor(exhausted ? BarColor.RED : BarColor.GREEN);
            bar.setTitle(exhausted ? "Stamina (Exausto)" : "Stamina");
        }
    }
}
