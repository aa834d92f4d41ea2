/*
 * Keeps every tracked player's stamina in memory by UUID, with a separate set marking who is
 * exhausted. Limits are read from the plugin config once, at construction, defaulting to 100 max,
 * 0.6 regen and 20 threshold. Every change is routed through setStamina, which clamps to 0..max
 * and updates exhaustion with a gap: a player becomes exhausted at 0 and recovers only on reaching
 * the threshold. The snapshot methods give immutable copies for saving.
 */
package net.bradetec.tacticalSMP.miscelaneous.stamina;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class StaminaSystem {
    private final double maxStamina;
    private final double regenAmount;
    private final double exhaustionThreshold;
    private final Map<UUID, Double> staminaMap = new HashMap<>();
    private final Set<UUID> exhaustedPlayers = new HashSet<>();

    public StaminaSystem(TacticalSMP plugin) {
        FileConfiguration cfg = plugin.getConfig();
        this.maxStamina = cfg.getDouble("stamina.max", 100);
        this.regenAmount = cfg.getDouble("stamina.regen", 0.6);
        this.exhaustionThreshold = cfg.getDouble("stamina.exhaustion-threshold", 20);
    }

    public void initPlayer(Player player) {
        // putIfAbsent keeps a value already present, such as one set by restorePlayer, instead of
        // resetting it to max.
        staminaMap.putIfAbsent(player.getUniqueId(), maxStamina);
    }

    public void removePlayer(Player player) {
        UUID uuid = player.getUniqueId();
        staminaMap.remove(uuid);
        exhaustedPlayers.remove(uuid);
    }

    public double getStamina(Player player) {
        return staminaMap.getOrDefault(player.getUniqueId(), maxStamina);
    }

    public void setStamina(Player player, double amount) {
        UUID uuid = player.getUniqueId();
        // With max 100, an amount of 130 is stored as 100 and -5 as 0.
        double clamped = Math.max(0, Math.min(maxStamina, amount));

        staminaMap.put(uuid, clamped);

        // With threshold 20: falling to 0 marks the player exhausted, regenerating to 10 keeps the
        // mark, and reaching 20 clears it; a non-exhausted player at 10 stays unmarked.
        if(clamped <= 0) {
            exhaustedPlayers.add(uuid);
        } else if (exhaustedPlayers.contains(uuid) && clamped >= exhaustionThreshold) {
            exhaustedPlayers.remove(uuid);
        }
    }

    public boolean consumeStamina(Player player, double cost) {
        double current = getStamina(player);

        // A cost above the current value is refused with no change; a cost equal to it is allowed
        // and lands at 0, which sets exhaustion.
        if(current < cost) return false;

        setStamina(player, current - cost);
        return true;
    }

    public void drainStamina(Player player, double cost) {
        setStamina(player, getStamina(player) - cost);
    }

    public void addStamina(Player player, double amount) {
        setStamina(player, getStamina(player) + amount);
    }

    public boolean hasStamina(Player player, double amount) {
        return getStamina(player) >= amount;
    }

    public boolean isExhausted(Player player) {
        return exhaustedPlayers.contains(player.getUniqueId());
    }

    public double getMaxStamina() { return maxStamina; }

    public double getRegenAmount() { return regenAmount; }

    public double getExhaustionThreshold() { return exhaustionThreshold; }

    public void restorePlayer(Player player, double stamina, boolean exhausted){
        UUID uuid = player.getUniqueId();
        double clamped = Math.max(0, Math.min(maxStamina, stamina));

        staminaMap.put(uuid, clamped);

        // A saved exhausted flag survives only below the threshold: saved 25 with the flag loads
        // as not exhausted, while saved 0 is exhausted whatever the flag.
        if(clamped <= 0 || (exhausted && clamped < exhaustionThreshold)) {
            exhaustedPlayers.add(uuid);
        } else {
            exhaustedPlayers.remove(uuid);
        }    
    }

    public boolean isExhausted(UUID uuid) { return exhaustedPlayers.contains(uuid); }

    public Map<UUID, Double> getStaminaSnapshot() { return Map.copyOf(staminaMap); }

    public Set<UUID> getExhaustedSnapshot() { return Set.copyOf(exhaustedPlayers); }
}
