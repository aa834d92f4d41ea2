/*
 * Checks what start and stop set up and what player state survives quitting, rejoining and a
 * restart on the same folder. Charges are kept per player in a JSON file under
 * cooldowns_and_charges named by the player's UUID, and stamina sits in stamina.yml under players
 * and that UUID. Host.start given a player restarts the plugin with that player already online.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.junit.jupiter.api.Test;
import standin.Host;

class StartAndStateTest extends PluginTestBase {

    private File chargeFile(Player player) {
        return dataFile("cooldowns_and_charges/" + player.getUniqueId() + ".json");
    }

    private void throwSplash(Player player) {
        ThrownPotion potion = new ThrownPotion(player.getEyeLocation(), item(Material.SPLASH_POTION));
        potion.setShooter(player);
        call(new ProjectileLaunchEvent(potion));
    }

    @Test
    void startRegistersRecipesAndTasksAndStopSavesState() {
        // The vanilla tipped_arrow recipe is gone after the start, while all three of the plugin's
        // keys are registered.
        assertNull(Bukkit.getRecipe(NamespacedKey.minecraft("tipped_arrow")));
        for (String key : new String[] {"tipped_arrow_revamp", "thruster", "manequin"}) {
            assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, key)), key);
        }
        // One tick shows the bar with its plain "Stamina" title, since alice is not exhausted.
        Bukkit.getScheduler().tick();
        assertEquals("Stamina", alice.getShownBossBars().get(0).getTitle());

        throwSplash(alice);
        // After one splash throw, stopping writes alice's charge file, and stamina.yml holds her
        // untouched 100.0.
        Host.stop(plugin);
        assertTrue(chargeFile(alice).exists());
        YamlConfiguration stamina = YamlConfiguration.loadConfiguration(dataFile("stamina.yml"));
        assertEquals(100.0, stamina.getDouble("players." + alice.getUniqueId() + ".stamina"));
    }

    @Test
    void stateSurvivesQuitJoinAndRestart() throws Exception {
        throwSplash(alice);
        // alice uses one splash charge and drops to 30 stamina, and quitting writes her charge
        // file.
        drainByBlocking(alice, 70);
        Bukkit.getServer().quit(alice);
        assertTrue(chargeFile(alice).exists());

        Player back = join("Alice");
        // The overlay is set again up to the used charge's return, 10 s (200 ticks) after the throw.
        assertTrue(back.getCooldown(Material.SPLASH_POTION) > 190 && back.getCooldown(Material.SPLASH_POTION) <= 200);
        // 30 saved at quit, plus one 0.6 step at the tick.
        assertEquals(30.6, shownStamina(back), 1e-9);

        Player bob = join("Bob");
        drainByBlocking(bob, 50);
        Bukkit.getServer().quit(bob);
        // The cooldown is cleared before stopping, so any cooldown seen after the restart has to
        // come from the loaded charges.
        back.setCooldown(Material.SPLASH_POTION, 0);
        Host.stop(plugin);
        Host.start(serverFolder.toFile(), back);
        // Alice stayed online: her charges are loaded and her overlay set again without a join.
        assertTrue(back.getCooldown(Material.SPLASH_POTION) > 190);
        // Bob quit before the restart: his record outlives the save of those still online.
        Player bobBack = join("Bob");
        // Both players share the one tick: alice goes from 30.6 to 31.2, and bob from 50 to 50.6,
        // which his raw progress shows as 0.506.
        assertEquals(31.2, shownStamina(back), 1e-9);
        assertEquals(0.506, bobBack.getShownBossBars().get(0).getProgress(), 1e-9);
        Bukkit.getServer().quit(back);
        // Quitting after the restart writes her charge file again.
        assertTrue(chargeFile(back).exists());
    }
}
