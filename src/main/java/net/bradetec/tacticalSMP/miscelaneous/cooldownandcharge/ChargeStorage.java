/*
 * Persists each player's cooldown and charge state as one pretty-printed JSON file, named by UUID,
 * under a folder in the plugin data directory. savePlayer takes the manager's pruned states and
 * writes them with a save timestamp, or deletes the file when the manager has none. loadPlayer
 * reads the file back and hands the resources to the manager, which prunes them again against the
 * current time.
 */
package net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class ChargeStorage {

    private final JavaPlugin plugin;
    private final File folder;

    /**
     * Gson fills this holder by reflection, so its field names become the JSON keys.
     */
    private static final class SavedPlayerData {
        long savedAtMs;
        Map<String, CooldownChargeManager.PlayerResourceState> resources = new HashMap<>();
    }

    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public ChargeStorage(JavaPlugin plugin) {
        this.plugin = plugin;
        this.folder = new File(plugin.getDataFolder(),"cooldowns_and_charges");

        // A failed mkdirs is only logged, so later writes into the folder fail and are logged by
        // savePlayer instead.
        if(!folder.exists() && !folder.mkdirs()){
            plugin.getLogger().warning("Could not create cooldown and charges storage folder");
        }
    }

    private File getPlayerFile(UUID playerId){
        return new File(folder,playerId.toString()+".json");
    }

    public void savePlayer(UUID playerID,CooldownChargeManager manager){
        long nowMS=System.currentTimeMillis();
        Map<String, CooldownChargeManager.PlayerResourceState> active = manager.getAllForPlayer(playerID, nowMS);
        File file = getPlayerFile(playerID);

        // Deleting rather than writing an empty file makes "no file" and "nothing active" load the
        // same way.
        if(active.isEmpty()){
            if(file.exists() && !file.delete()) plugin.getLogger().warning("Could not delete empty cooldown file for " + playerID);
            return;
        }

        SavedPlayerData data = new SavedPlayerData();
        data.savedAtMs = nowMS;
        data.resources.putAll(active);

        try(Writer writer = new FileWriter(file)){
            gson.toJson(data,writer);
        }catch (IOException e){
            plugin.getLogger().severe("Failed to save cooldown data for " + playerID + ": " + e.getMessage());
        }
    }

    public void loadPlayer(UUID playerID,CooldownChargeManager manager){
        File file = getPlayerFile(playerID);

        long nowMS=System.currentTimeMillis();

        if(!file.exists()) return;

        try(Reader reader = new FileReader(file)){

            SavedPlayerData data = gson.fromJson(reader, SavedPlayerData.class);

            // Gson returns null for an empty file, so this check leaves the manager untouched in
            // that case.
            if (data != null && data.resources != null) {
                manager.setPlayerStates(playerID, data.resources, nowMS);
            }

        } catch (Exception e) {
            plugin.getLogger().severe("Failed to load cooldown data for " + playerID + ": " + e.getMessage());
        }
    }
}
