/*
 * Checks that ChargeStorage writes a player's charges and cooldowns from a CooldownChargeManager
 * to a per-player JSON file and reads them back into a fresh manager. Each test uses one random
 * player id and a new storage, with plugin and dataFile coming from the shared test base.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.ChargeStorage;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager.ChargeConfig;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager.PlayerResourceState;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChargeStorageTest extends PluginTestBase {
    private final UUID id = UUID.randomUUID();
    private ChargeStorage storage;

    @BeforeEach
    void newStorage() {
        storage = new ChargeStorage(plugin);
    }

    /**
     * Tests write to this same path to feed loadPlayer hand-made JSON.
     */
    private File file() {
        return dataFile("cooldowns_and_charges/" + id + ".json");
    }

    /**
     * Loading into a new manager shows only what came from the file, not what the saving manager
     * still holds.
     */
    private CooldownChargeManager load() {
        CooldownChargeManager manager = new CooldownChargeManager();
        storage.loadPlayer(id, manager);
        return manager;
    }

    @Test // a new manager loads the same pending charges and interval; an empty save deletes the file
    void roundTripAndDeleteWhenEmpty() {
        CooldownChargeManager manager = new CooldownChargeManager();
        long now = System.currentTimeMillis();
        // Charges return 600000 ms apart and the interval is 60000 ms, so two uses at the same
        // instant leave pending times of now+600000 and now+1200000, the second queued behind the
        // first.
        ChargeConfig config = new ChargeConfig(Material.COBWEB, 3, 600_000, 60_000);
        manager.consumeCharge(id, "cobweb", config, now);
        manager.consumeCharge(id, "cobweb", config, now);
        storage.savePlayer(id, manager);
        // Reading at the same now prunes nothing, because every stored time is still in the
        // future.
        PlayerResourceState state = load().getAllForPlayer(id, now).get("cobweb");
        assertEquals(List.of(now + 600_000, now + 1_200_000), new ArrayList<>(state.pendingChargeReadyAt));
        assertEquals(now + 60_000, state.intervalReadyAt);
        assertEquals(Material.COBWEB, state.visualMaterial);

        // With the player removed there is nothing to save, and savePlayer deletes the file
        // instead of writing an empty one.
        manager.removePlayer(id);
        storage.savePlayer(id, manager);
        assertFalse(file().exists());
    }

    @Test // times already past at load are pruned and an entry left with nothing pending is dropped
    void expiredEntriesDroppedOnLoad() throws Exception {
        // later is ten minutes ahead, so it outlives the prune at load, while 1000 and 2000 ms
        // after the epoch are long past.
        long later = System.currentTimeMillis() + 600_000;
        Files.writeString(file().toPath(), "{\"resources\":{"
                + "\"old\":{\"pendingChargeReadyAt\":[1000],\"intervalReadyAt\":2000},"
                + "\"live\":{\"pendingChargeReadyAt\":[1000," + later + "],\"intervalReadyAt\":0}}}");
        // Reading at time 0 prunes nothing more, so the map shows exactly what loading kept: "old"
        // is gone and "live" has lost its 1000.
        Map<String, PlayerResourceState> states = load().getAllForPlayer(id, 0);
        assertEquals(List.of("live"), List.copyOf(states.keySet()));
        assertEquals(List.of(later), new ArrayList<>(states.get("live").pendingChargeReadyAt));
    }

    @Test // a corrupt file is only logged: no exception, and the manager is left without state
    void corruptFileIgnored() throws Exception {
        // Malformed JSON must not throw out of loadPlayer.
        Files.writeString(file().toPath(), "{ not json");
        assertTrue(load().getAllForPlayer(id, 0).isEmpty());
    }
}
