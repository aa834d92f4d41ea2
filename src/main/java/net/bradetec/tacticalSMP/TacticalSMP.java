/*
 * Starts up and shuts down the plugin. onEnable builds one CooldownChargeManager and one
 * StaminaSystem, each with its storage, and restores charges and stamina for players who are
 * already online.
 * It then replaces the vanilla tipped arrow recipe, adds the custom recipes, registers every
 * gameplay listener and starts three repeating stamina tasks. Because the listeners share those
 * two instances, they all read and write the same per-player state. The class also listens for
 * join and quit, loading a player's charge and stamina state when they join and saving then
 * evicting it when they leave; onDisable does the same save for everyone still online.
 */
package net.bradetec.tacticalSMP;

import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.datacontainer.LightningRodFactory;
import net.bradetec.tacticalSMP.datacontainer.ManequimFactory;
import net.bradetec.tacticalSMP.datacontainer.ThrusterFactory;
import net.bradetec.tacticalSMP.listeners.AttributeSwapping;
import net.bradetec.tacticalSMP.listeners.LightningRodElectrocute;
import net.bradetec.tacticalSMP.listeners.SprintExhaustion;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks.BedAndAnchorCooldown;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks.CobWebCharges;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks.SweetBerryCharges;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks.TNTCharges;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.entity.EndCrystalCooldown;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.entity.MinecartCooldown;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.items.EnderpearlCooldown;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.items.GoldenAppleCooldown;
import net.bradetec.tacticalSMP.listeners.chargesandcooldown.items.TotemCooldown;
import net.bradetec.tacticalSMP.listeners.customitemsandblocks.ManequimArmor;
import net.bradetec.tacticalSMP.listeners.customitemsandblocks.thruster.Thruster;
import net.bradetec.tacticalSMP.listeners.customitemsandblocks.thruster.ThrusterConfig;
import net.bradetec.tacticalSMP.listeners.potionstuff.PotionChargesAndCooldown;
import net.bradetec.tacticalSMP.listeners.potionstuff.PotionQuickDrink;
import net.bradetec.tacticalSMP.listeners.potionstuff.PotionStack;
import net.bradetec.tacticalSMP.listeners.potionstuff.PotionThrow;
import net.bradetec.tacticalSMP.listeners.recipes.ManequinRecipe;
import net.bradetec.tacticalSMP.listeners.recipes.ThrusterRecipe;
import net.bradetec.tacticalSMP.listeners.recipes.TippedArrowRevamp;
import net.bradetec.tacticalSMP.listeners.weaponinteraction.Backstab;
import net.bradetec.tacticalSMP.listeners.weaponinteraction.Headshot;
import net.bradetec.tacticalSMP.listeners.weaponinteraction.ShieldBlock;
import net.bradetec.tacticalSMP.listeners.weaponinteraction.SprintAttack;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.ChargeStorage;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaStorage;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;
import net.bradetec.tacticalSMP.runnables.ShieldDrain;
import net.bradetec.tacticalSMP.runnables.stamina.StaminaDisplay;
import net.bradetec.tacticalSMP.runnables.stamina.StaminaRegen;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Tag;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Also a Listener, so registerEvents(this, this) in onEnable is what hooks up onJoin and onQuit
 * below.
 */
public final class TacticalSMP extends JavaPlugin implements Listener {
    /**
     * Holds live per-player cooldown and charge state in memory; chargeStorage below persists it
     * between sessions.
     */
    private CooldownChargeManager cooldownChargeManager;
    private ChargeStorage chargeStorage;
    /**
     * staminaSystem keeps live stamina values and exhaustion flags, and staminaStorage writes them
     * out and reads them back.
     */
    private StaminaSystem staminaSystem;
    private StaminaStorage staminaStorage;
    /**
     * Each factory is created once and handed both to its recipe registration and to its
     * listeners, so they all use the same instance.
     */
    private LightningRodFactory lightningRodFactory;
    private ManequimFactory manequimFactory;
    private ThrusterFactory thrusterFactory;

    @Override
    public void onEnable() {
        // --- Core systems and storage ---
        System.out.println("Loading TacticalSMP Generic stuffs...");
        cooldownChargeManager = new CooldownChargeManager();
        chargeStorage = new ChargeStorage(this);
        staminaSystem = new StaminaSystem(this);
        // StaminaStorage is constructed with the stamina system, so staminaSystem must be created
        // first.
        staminaStorage = new StaminaStorage(this, staminaSystem);

        // Restore charges and stamina for currently online players
        Map<UUID, StaminaStorage.PlayerStaminaData> savedStamina = staminaStorage.loadAll();
        // Covers a reload with players online: no join event fires for them, so without this loop
        // they would have no charge or stamina entry. Their charges are loaded and their item
        // overlays set again as in onJoin. A saved stamina record resumes its value and exhaustion
        // flag, and a player with no record gets fresh defaults from initPlayer.
        for (Player player : Bukkit.getOnlinePlayers()) {
            chargeStorage.loadPlayer(player.getUniqueId(), cooldownChargeManager);
            applyVisualCooldowns(player);
            StaminaStorage.PlayerStaminaData data = savedStamina.get(player.getUniqueId());
            if (data != null) {
                staminaSystem.restorePlayer(player, data.stamina(), data.exhausted());
            } else {
                staminaSystem.initPlayer(player);
            }
        }

        // --- Recipe overrides ---
        NamespacedKey vanillaTippedArrow = NamespacedKey.minecraft("tipped_arrow");
        // Removing the vanilla recipe by its minecraft key leaves the plugin's tipped arrow
        // recipe, registered below, as the shaped recipe for arrows around a potion.
        Bukkit.removeRecipe(vanillaTippedArrow);
        System.out.println("Generic stuff loaded!");

        // --- Item/block factories ---
        lightningRodFactory = new LightningRodFactory(this);
        manequimFactory = new ManequimFactory(this);
        thrusterFactory = new ThrusterFactory(this);

        // --- Listener and recipe registration ---
        System.out.println("Loading TacticalSMP Listeners...");
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new PotionStack(this), this);
        getServer().getPluginManager().registerEvents(new PotionThrow(this), this);
        getServer().getPluginManager().registerEvents(new PotionQuickDrink(), this);
        // Every cooldown and charge listener receives the same cooldownChargeManager, which is
        // what onJoin, onQuit and onDisable load into, save from and evict.
        getServer().getPluginManager().registerEvents(new PotionChargesAndCooldown(this, cooldownChargeManager), this);
        // Each custom recipe is added just before the listener built around the same factory is
        // registered.
        registerTippedArrowRecipe();
        getServer().getPluginManager().registerEvents(new TippedArrowRevamp(), this);
        registerThrusterRecipe(thrusterFactory);
        getServer().getPluginManager().registerEvents(new ThrusterRecipe(thrusterFactory), this);
        registerManequinRecipe(manequimFactory);
        getServer().getPluginManager().registerEvents(new ManequinRecipe(manequimFactory), this);
        getServer().getPluginManager().registerEvents(new Thruster(this, thrusterFactory), this);
        getServer().getPluginManager().registerEvents(new ThrusterConfig(thrusterFactory), this);
        getServer().getPluginManager().registerEvents(new ManequimArmor(manequimFactory), this);
        getServer().getPluginManager().registerEvents(new AttributeSwapping(this), this);
        getServer().getPluginManager().registerEvents(new Backstab(this), this);
        getServer().getPluginManager().registerEvents(new Headshot(this), this);
        getServer().getPluginManager().registerEvents(new GoldenAppleCooldown(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new EnderpearlCooldown(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new TotemCooldown(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new CobWebCharges(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new SweetBerryCharges(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new TNTCharges(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new BedAndAnchorCooldown(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new EndCrystalCooldown(this, cooldownChargeManager), this);
        getServer().getPluginManager().registerEvents(new MinecartCooldown(this, cooldownChargeManager), this);
        // The stamina listeners share staminaSystem with the regen, display and drain tasks
        // started below, which run every 20, 5 and 20 ticks respectively.
        getServer().getPluginManager().registerEvents(new SprintExhaustion(staminaSystem), this);
        getServer().getPluginManager().registerEvents(new ShieldBlock(this, staminaSystem), this);
        getServer().getPluginManager().registerEvents(new SprintAttack(this, staminaSystem), this);
        getServer().getPluginManager().registerEvents(new LightningRodElectrocute(this, lightningRodFactory), this);

        // --- Stamina runnables ---
        // Passive stamina regeneration every second.
        new StaminaRegen(staminaSystem).runTaskTimer(this, 0L, 20L);
        // Update stamina UI every 5 ticks (about 4 times per second).
        new StaminaDisplay(staminaSystem).runTaskTimer(this, 0L, 5L);
        // Drain stamina while blocking every second.
        new ShieldDrain(staminaSystem).runTaskTimer(this, 0L, 20L);

        System.out.println("Listeners loaded!");
    }

    @Override
    public void onDisable() {
        // Save cooldown/charge data for all connected players on stop/reload.
        System.out.println("Saving stuffs...");
        // The null checks let shutdown proceed even if onEnable stopped before these fields were
        // assigned.
        if (chargeStorage != null && cooldownChargeManager != null) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                UUID uuid = player.getUniqueId();
                // Each player is saved before being removed from the manager, so their state is
                // still present when it is written.
                chargeStorage.savePlayer(uuid, cooldownChargeManager);
                cooldownChargeManager.removePlayer(uuid);
            }
        }

        // Save stamina only if stamina systems were initialized.
        if (staminaStorage != null && staminaSystem != null) {
            // Stamina is saved in a single batch from the snapshots rather than player by player.
            staminaStorage.saveAll(staminaSystem.getStaminaSnapshot(), staminaSystem.getExhaustedSnapshot());
        }
        System.out.println("Cya");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Restore per-player cooldown/charge and stamina state when a player joins.
        Player player = event.getPlayer();
        // Charges must be loaded into the manager before applyVisualCooldowns, which reads them
        // back from the manager.
        chargeStorage.loadPlayer(player.getUniqueId(), cooldownChargeManager);
        applyVisualCooldowns(player);
        // data is used without a null check, so loadPlayer is expected to return a record even for
        // a player with no saved entry.
        StaminaStorage.PlayerStaminaData data = staminaStorage.loadPlayer(player.getUniqueId());
        staminaSystem.restorePlayer(player, data.stamina(), data.exhausted());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Save and evict player state when leaving.
        UUID playerID = event.getPlayer().getUniqueId();
        // Save runs before removePlayer; reversing the two would write out state that has already
        // been evicted.
        chargeStorage.savePlayer(playerID, cooldownChargeManager);
        cooldownChargeManager.removePlayer(playerID);

        // Stamina and the exhaustion flag are read before removePlayer below drops the player from
        // the system.
        double stamina = staminaSystem.getStamina(event.getPlayer());
        boolean exhausted = staminaSystem.isExhausted(event.getPlayer());
        staminaStorage.savePlayer(event.getPlayer().getUniqueId(), stamina, exhausted);
        staminaSystem.removePlayer(event.getPlayer());
    }

    /**
     * Restores the client-side item cooldown overlay for a joining player, using the longer of the
     * interval wait and the wait for the first pending charge. For example, at now = 10000 ms with
     * intervalReadyAt = 12000 and a first pending charge at 15000, remainingMs is 5000, which
     * msToTicks converts before setCooldown.
     */
    private void applyVisualCooldowns(Player player) {
        long nowMs = System.currentTimeMillis();
        Map<String, CooldownChargeManager.PlayerResourceState> playerStates =
                cooldownChargeManager.getAllForPlayer(player.getUniqueId(), nowMs);
        for (CooldownChargeManager.PlayerResourceState state : playerStates.values()) {
            // A resource without a visual material has no item icon to mark, so it is skipped.
            if (state.visualMaterial == null) {
                continue;
            }
            // Only the head of pendingChargeReadyAt is checked, and the isEmpty test comes first
            // so that peekFirst is never read from an empty deque.
            long remainingMs = Math.max(
                    state.intervalReadyAt > nowMs ? state.intervalReadyAt - nowMs : 0L,
                    !state.pendingChargeReadyAt.isEmpty() && state.pendingChargeReadyAt.peekFirst() > nowMs
                            ? state.pendingChargeReadyAt.peekFirst() - nowMs
                            : 0L
            );
            // A result of zero means the resource is ready, so no cooldown is set and the item
            // shows no overlay.
            if (remainingMs > 0L) {
                player.setCooldown(state.visualMaterial, CooldownChargeManager.msToTicks(remainingMs));
            }
        }
    }

    private void registerTippedArrowRecipe() {
        // Replace the vanilla tipped arrow craft with the plugin's recipe.
        NamespacedKey key = new NamespacedKey(this, "tipped_arrow_revamp");
        // Removing the plugin's own key first means addRecipe is never handed a key that is
        // already registered, as it would be after a reload.
        Bukkit.removeRecipe(key);

        // Provide a valid default result.
        ItemStack defaultResult = new ItemStack(Material.TIPPED_ARROW, 8);
        ShapedRecipe recipe = new ShapedRecipe(key, defaultResult);
        recipe.shape("AAA", "APA", "AAA");
        recipe.setIngredient('A', Material.ARROW);
        recipe.setIngredient('P', new RecipeChoice.MaterialChoice(Material.POTION));
        Bukkit.addRecipe(recipe);
    }

    private void registerThrusterRecipe(ThrusterFactory factory) {
        // Register thruster crafting recipe with a default valid result item.
        NamespacedKey key = new NamespacedKey(this, "thruster");
        Bukkit.removeRecipe(key);
        // The factory builds the default result, so the crafted item matches the thruster item
        // that its listeners work with.
        ItemStack defaultResult = factory.createThrusterItem(1);
        ShapedRecipe recipe = new ShapedRecipe(key, defaultResult);
        // A 2x2 grid of three planks and one redstone in the bottom-right corner; Tag.PLANKS
        // accepts planks of any wood type.
        recipe.shape("WW", "WR");
        recipe.setIngredient('W', new RecipeChoice.MaterialChoice(Tag.PLANKS));
        recipe.setIngredient('R', Material.REDSTONE);
        Bukkit.addRecipe(recipe);
    }

    private void registerManequinRecipe(ManequimFactory factory) {
        // Register manequin crafting recipe with a default valid result item.
        NamespacedKey key = new NamespacedKey(this, "manequin");
        // As with the other recipes, the key is cleared before addRecipe so that re-registering
        // does not collide with an existing entry.
        Bukkit.removeRecipe(key);
        ItemStack defaultResult = factory.createManequinItem(1);
        ShapedRecipe recipe = new ShapedRecipe(key, defaultResult);
        // A single column with redstone on top, the armor stand in the middle and the iron
        // chestplate at the bottom.
        recipe.shape("R", "S", "C");
        recipe.setIngredient('R', Material.REDSTONE);
        recipe.setIngredient('S', Material.ARMOR_STAND);
        recipe.setIngredient('C', Material.IRON_CHESTPLATE);
        Bukkit.addRecipe(recipe);
    }
}
