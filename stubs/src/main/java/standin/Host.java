// Stand-in for the Paper server API, not the real one: the host that loads and runs the plug-in.
package standin;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Does the server's part for one plug-in: reads plugin.yml from the class path, creates its main
 * class, gives it the data folder plugins/&lt;name&gt;/ under the server folder and enables it.
 * main also lets the players named on the command line join, runs the scheduler for five
 * seconds of ticks, prints what the players were shown and stops as a server stops.
 */
public final class Host {
    private Host() {
    }

    /** Starts a new server in the folder, with the given players already online, and enables the plug-in. */
    public static JavaPlugin start(File serverFolder, Player... online) throws ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("no plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        String name = String.valueOf(description.get("name"));
        Server server = new Server();
        Bukkit.setServer(server);
        for (Player player : online) {
            player.teleport(spawn());
            server.addOnlinePlayer(player);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")))
                .getDeclaredConstructor().newInstance();
        plugin.init(server, name, new File(serverFolder, "plugins/" + name));
        plugin.onEnable();
        return plugin;
    }

    /** The main world's spawn point. */
    public static Location spawn() {
        return new Location(Bukkit.getServer().getWorlds().get(0), 0.5, 64, 0.5);
    }

    /** Stops the server: the plug-in is disabled while its players are still online. */
    public static void stop(JavaPlugin plugin) {
        plugin.onDisable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        JavaPlugin plugin = start(new File("."));
        List<Player> players = new ArrayList<>();
        for (String name : args) {
            Player player = new Player(name, spawn());
            players.add(player);
            Bukkit.getServer().join(player);
        }
        Bukkit.getScheduler().tick(100);
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        for (Player player : players) {
            for (BossBar bar : player.getShownBossBars()) {
                System.out.printf("%s sees boss bar \"%s\" at %.2f%n", player.getName(), bar.getTitle(), bar.getProgress());
            }
            for (Component bar : player.getReceivedActionBars()) {
                System.out.println(player.getName() + " action bar: " + plain.serialize(bar));
            }
            for (Component message : player.getReceivedMessages()) {
                System.out.println(player.getName() + " message: " + plain.serialize(message));
            }
        }
        stop(plugin);
    }
}
