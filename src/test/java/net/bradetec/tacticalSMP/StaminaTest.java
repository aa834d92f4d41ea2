/*
 * Checks StaminaSystem's rules directly on a system of its own, and StaminaStorage's round trip
 * through stamina.yml in the plugin's data folder. Each check reads stamina and the exhausted flag
 * together, since several rules change both at once.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaStorage;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaStorage.PlayerStaminaData;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StaminaTest extends PluginTestBase {
    private StaminaSystem system;

    @BeforeEach
    void newSystem() {
        system = new StaminaSystem((TacticalSMP) plugin);
    }

    private void assertState(double stamina, boolean exhausted) {
        assertEquals(stamina, system.getStamina(alice), 1e-9);
        assertEquals(exhausted, system.isExhausted(alice));
    }

    @Test // kept within 0..100; exhaustion starts only at 0 and ends only at the threshold 20
    void clampingAndExhaustion() {
        // 130 comes back as 100 and -5 as 0; 0.1 is low but not exhausted, and once exhausted,
        // 19.8 keeps the flag while 20 clears it.
        system.setStamina(alice, 130);
        assertState(100, false);
        system.setStamina(alice, 0.1);
        assertState(0.1, false);
        system.setStamina(alice, -5);
        assertState(0, true);
        system.setStamina(alice, 19.8);
        assertState(19.8, true);
        system.setStamina(alice, 20);
        assertState(20, false);
    }

    @Test // a cost above current is refused and changes nothing; an exact cost drops to 0 and exhausts
    void consumeStamina() {
        system.setStamina(alice, 30);
        // A cost of 30.5 against 30 fails and leaves 30; spending exactly 30 reaches 0 and sets
        // exhaustion.
        assertFalse(system.consumeStamina(alice, 30.5));
        assertState(30, false);
        assertTrue(system.consumeStamina(alice, 30));
        assertState(0, true);
    }

    @Test // the saved exhausted flag counts only below the threshold; 0 is always exhausted
    void restorePlayer() {
        // 19.8 saved as exhausted stays exhausted, 10 saved as not exhausted stays clear, 20
        // clears even a saved true, and -3 clamps to 0 and exhausts despite the saved false.
        system.restorePlayer(alice, 19.8, true);
        assertState(19.8, true);
        system.restorePlayer(alice, 10, false);
        assertState(10, false);
        system.restorePlayer(alice, 20, true);
        assertState(20, false);
        system.restorePlayer(alice, -3, false);
        assertState(0, true);
    }

    @Test // stamina.yml read back by a new storage; no record -> max/false; non-UUID keys skipped
    void storageRoundTrip() throws Exception {
        // The file is written before any storage exists, so the reloaded storage reads the
        // non-UUID entry too and has to drop it: loadAll returns only the saved id.
        Files.writeString(dataFile("stamina.yml").toPath(), "players:\n  not-a-uuid:\n    stamina: 5.0\n");
        UUID id = UUID.randomUUID();
        // Saving through one storage and reading through a new one shows the value goes through
        // the file; PlayerStaminaData is compared with equals, so records with equal fields match.
        new StaminaStorage(plugin, system).savePlayer(id, 42.5, true);
        StaminaStorage reloaded = new StaminaStorage(plugin, system);
        PlayerStaminaData saved = new PlayerStaminaData(42.5, true);
        assertEquals(saved, reloaded.loadPlayer(id));
        assertEquals(Map.of(id, saved), reloaded.loadAll());
        // An id with no record reads back as 100 and not exhausted.
        assertEquals(new PlayerStaminaData(100, false), reloaded.loadPlayer(UUID.randomUUID()));
    }
}
