/*
 * Gives every test class a freshly started TacticalSMP in a new temporary folder, its first world
 * and a joined player, alice, all rebuilt before each test. call fires an event synchronously
 * through the plugin manager and returns the same object, so a test reads cancellation or changed
 * damage straight after the listeners ran. The other helpers read action bar text, drain stamina
 * with a blocked hit and read the stamina boss bar after one scheduler tick.
 */
package net.bradetec.tacticalSMP;

import java.io.File;
import java.nio.file.Path;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** Starts TacticalSMP on the stand-in host, as the start does, with Alice joined. */
public abstract class PluginTestBase {
    /**
     * JUnit makes a new empty folder for each test, so files such as stamina.yml never carry over
     * between tests; subclasses restart the plugin on this same folder to check what it saved.
     */
    @TempDir
    protected Path serverFolder;
    protected JavaPlugin plugin;
    protected World world;
    protected Player alice;

    @BeforeEach
    void startServer() throws Exception {
        // The plugin starts before the world is read and alice joins, so her join happens on a
        // running plugin.
        plugin = Host.start(serverFolder.toFile());
        world = Bukkit.getServer().getWorlds().get(0);
        alice = join("Alice");
    }

    protected Player join(String name) {
        Player player = new Player(name, Host.spawn());
        Bukkit.getServer().join(player);
        return player;
    }

    protected <E extends Event> E call(E event) {
        Bukkit.getServer().getPluginManager().callEvent(event);
        return event;
    }

    protected File dataFile(String name) {
        return new File(plugin.getDataFolder(), name);
    }

    protected static ItemStack item(Material type) {
        return new ItemStack(type);
    }

    protected static String text(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    protected static String last(java.util.List<Component> shown) {
        // Returns null for an empty list, otherwise the plain text of the newest entry.
        return shown.isEmpty() ? null : text(shown.get(shown.size() - 1));
    }

    /** A blocked hit from another player drains the blocker's stamina by its damage. */
    protected void drainByBlocking(Player player, double amount) {
        // Blocking is raised before the hit so that the hit counts as blocked, and lowered
        // afterwards so the player is not left blocking; a newly joined player is the attacker on
        // each call.
        player.setBlocking(true);
        call(new EntityDamageByEntityEvent(join("Mallory"), player, amount));
        player.setBlocking(false);
    }

    /** One tick passes (regeneration runs before the display) and the stamina bar is read. */
    protected double shownStamina(Player player) {
        Bukkit.getScheduler().tick();
        // Reads the newest boss bar and scales its 0..1 progress to stamina points, so a progress
        // of 0.906 becomes 90.6.
        return player.getShownBossBars().get(player.getShownBossBars().size() - 1).getProgress() * 100;
    }

    /**
     * Locations built here carry no yaw or pitch, so entities spawned at them face +z.
     */
    protected Location at(double x, double y, double z) {
        return new Location(world, x, y, z);
    }
}
