// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.boss.BossBar;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player. The UUID follows from the name, as on an offline-mode server, so a player who comes
 * back is the same player. What the server shows the player (messages, action bars, sounds, boss
 * bars) is kept so that a run can read it.
 */
public class Player extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<Material, Integer> cooldowns = new EnumMap<>(Material.class);
    private final List<Component> messages = new ArrayList<>();
    private final List<Component> actionBars = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final List<BossBar> bossBars = new ArrayList<>();
    private final GameMode gameMode = GameMode.SURVIVAL;
    private boolean sprinting;
    private boolean sneaking;
    private boolean blocking;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location,
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setCooldown(Material material, int ticks) {
        cooldowns.put(material, ticks);
    }

    public int getCooldown(Material material) {
        return cooldowns.getOrDefault(material, 0);
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean isBlocking() {
        return blocking;
    }

    /** Stand-in: the player raises (true) or lowers a shield. */
    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    /** Lowers whatever the player is using, such as a raised shield. */
    public void clearActiveItem() {
        blocking = false;
    }

    public void sendMessage(Component message) {
        messages.add(message);
    }

    public void sendMessage(String message) {
        messages.add(Component.text(message));
    }

    public void sendActionBar(Component message) {
        actionBars.add(message);
    }

    public void sendActionBar(String message) {
        actionBars.add(Component.text(message));
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public List<Component> getReceivedMessages() {
        return messages;
    }

    public List<Component> getReceivedActionBars() {
        return actionBars;
    }

    public List<Sound> getHeardSounds() {
        return sounds;
    }

    public List<BossBar> getShownBossBars() {
        return bossBars;
    }
}
