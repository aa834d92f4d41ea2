// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * The server: its worlds, online players, plug-in manager, scheduler and recipes. The vanilla
 * recipes are represented by the tipped arrow one, the only one the plug-in touches.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

    public Server() {
        worlds.add(new World("world", World.Environment.NORMAL));
        NamespacedKey tippedArrow = NamespacedKey.minecraft("tipped_arrow");
        recipes.put(tippedArrow, new ShapedRecipe(tippedArrow, new ItemStack(Material.TIPPED_ARROW, 8)));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    public boolean addRecipe(Recipe recipe) {
        return recipes.putIfAbsent(((Keyed) recipe).getKey(), recipe) == null;
    }

    public boolean removeRecipe(NamespacedKey key) {
        return recipes.remove(key) != null;
    }

    public Recipe getRecipe(NamespacedKey key) {
        return recipes.get(key);
    }

    public BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return new BossBar(title, color, style);
    }

    /** A player connects: they are online, then PlayerJoinEvent is called. */
    public void join(Player player) {
        addOnlinePlayer(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** A player disconnects: PlayerQuitEvent is called while they are still online. */
    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.getWorld().removeEntity(player);
    }

    /** A player who is already online when a plug-in is enabled, as after a reload. */
    public void addOnlinePlayer(Player player) {
        players.put(player.getName(), player);
        player.getWorld().addEntity(player);
    }
}
