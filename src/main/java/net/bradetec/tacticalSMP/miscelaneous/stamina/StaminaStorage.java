/*
 * Persists each player's stamina and exhausted flag in stamina.yml in the plugin data folder,
 * under players.<uuid>. The YAML is read once at construction and held in memory; each write
 * changes that copy and then rewrites the whole file through saveFile. StaminaSystem's maximum
 * stamina is the default for any absent value.
 */
package net.bradetec.tacticalSMP.miscelaneous.stamina;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class StaminaStorage {
    private final File file;
    private final YamlConfiguration config;
    private final StaminaSystem system;

    public record PlayerStaminaData(double stamina, boolean exhausted) {}

    public StaminaStorage(JavaPlugin plugin, StaminaSystem system) {
        this.file = new File(plugin.getDataFolder(), "stamina.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
        this.system = system;
    }

    public PlayerStaminaData loadPlayer(UUID uuid) {
        String path = "players." + uuid;

        // No record means a fresh player: full stamina, for example 100 with the default config,
        // and not exhausted.
        if (!config.contains(path)) {
            return new PlayerStaminaData(
                system.getMaxStamina(),
                false
            );
        }

        // These defaults also cover a record that has only one of the two keys.
        double stamina = config.getDouble(path + ".stamina", system.getMaxStamina());
        boolean exhausted = config.getBoolean(path + ".exhausted", false);

        return new PlayerStaminaData(stamina, exhausted);
    }

    public void savePlayer(UUID uuid, double stamina, boolean exhausted) {
        String path = "players." + uuid;

        config.set(path + ".stamina", stamina);
        config.set(path + ".exhausted", exhausted);

        saveFile();
    }

    public void saveAll(Map<UUID, Double> staminaMap, Set<UUID> exhaustedPlayers) {
        // The existing "players" section is kept, so the records of players who quit earlier
        // stay in the file beside those written here.
        ConfigurationSection players = config.getConfigurationSection("players");
        if (players == null) players = config.createSection("players");

        for (Map.Entry<UUID, Double> entry : staminaMap.entrySet()) {
            UUID uuid = entry.getKey();
            String key = uuid.toString();

            players.set(key + ".stamina", entry.getValue());
            // A UUID in the map but not in the set is written as not exhausted.
            players.set(key + ".exhausted", exhaustedPlayers.contains(uuid));
        }

        saveFile();
    }

    public Map<UUID, PlayerStaminaData> loadAll() {
        Map<UUID, PlayerStaminaData> loaded = new HashMap<>();

        ConfigurationSection players = config.getConfigurationSection("players");
        if (players == null) return loaded;

        // getKeys(false) yields only the UUID strings; a key that is not a UUID makes fromString
        // throw, and just that entry is skipped while the rest still load.
        for (String key : players.getKeys(false)) {
            try {
                UUID uuid = UUID.fromString(key);

                double stamina = players.getDouble(key + ".stamina", system.getMaxStamina());
                boolean exhausted = players.getBoolean(key + ".exhausted", false);

                loaded.put(uuid, new PlayerStaminaData(stamina, exhausted));

            } catch (IllegalArgumentException ignored) {}
        }

        return loaded;
    }

    private void saveFile() {
        try {
            // Creating the data folder first lets the first save write on a fresh install; an
            // IOException is only printed, not passed to the caller.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
