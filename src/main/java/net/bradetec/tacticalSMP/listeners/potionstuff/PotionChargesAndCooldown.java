/*
 * Applies configured limits to potion use. Drinking a potion starts a tier-based cooldown,
 * lengthened for turtle master, which is recorded both in the CooldownChargeManager and as the
 * player's item cooldown. Throwing a splash or lingering potion must spend a charge, or the launch
 * is cancelled. All times are read from the plugin config in seconds and stored in milliseconds at
 * construction, so config changes take effect only in a new instance.
 */
package net.bradetec.tacticalSMP.listeners.potionstuff;

import net.bradetec.tacticalSMP.miscelaneous.Generics;
import net.bradetec.tacticalSMP.miscelaneous.PotionTier;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

public class PotionChargesAndCooldown implements Listener {

    private final CooldownChargeManager manager;

    /**
     * Extra time added to the tier cooldown when the drunk potion is any turtle master variant.
     */
    private final long turtleMasterSumMs;

    private final long drinkableNormalMs;
    private final long drinkableTierIIMs;
    private final long drinkableDurableMs;

    private final CooldownChargeManager.ChargeConfig splashConfig;
    private final CooldownChargeManager.ChargeConfig lingeringConfig;

    public PotionChargesAndCooldown(JavaPlugin plugin, CooldownChargeManager manager) {
        this.manager = manager;
        FileConfiguration config = plugin.getConfig();

        long turtleMasterSumSeconds   = config.getLong(
                "item-cooldown.potion.turtle-master-cooldown-seconds-sum", 4);

        // Seconds become milliseconds; the default of 4 gives 4000 ms.
        this.turtleMasterSumMs = turtleMasterSumSeconds * 1_000L;

        long drinkableNormalSeconds = config.getLong(
                "item-cooldown.potion.drinkable.cooldown-seconds-normal", 4);
        long drinkableTierIISeconds = config.getLong(
                "item-cooldown.potion.drinkable.cooldown-seconds-tierII", 6);
        long drinkableDurableSeconds = config.getLong(
                "item-cooldown.potion.drinkable.cooldown-seconds-durable", 7);

        this.drinkableNormalMs = drinkableNormalSeconds * 1_000L;
        this.drinkableTierIIMs = drinkableTierIISeconds * 1_000L;
        this.drinkableDurableMs = drinkableDurableSeconds * 1_000L;

        int splashMax = config.getInt("item-cooldown.potion.splashable.max-charges", 4);
        long splashChargeMs = config.getLong("item-cooldown.potion.splashable.charge-cooldown-seconds", 10) * 1_000L;
        // Read as a double so fractional seconds work, then rounded: the default 1.5 gives 1500
        // ms.
        long splashIntervalMs = Math.round(config.getDouble("item-cooldown.potion.splashable.throw-interval-seconds",
                1.5) * 1_000.0);
        this.splashConfig = new CooldownChargeManager.ChargeConfig(Material.SPLASH_POTION, splashMax, splashChargeMs, splashIntervalMs);

        int lingeringMax = config.getInt("item-cooldown.potion.lingering.max-charges", 3);
        long lingeringChargeMs = config.getLong("item-cooldown.potion.lingering.charge-cooldown-seconds", 12) * 1_000L;
        long lingeringIntervalMs = Math.round(config.getDouble("item-cooldown.potion.lingering.throw-interval-seconds",
                2.0) * 1_000.0);

        this.lingeringConfig = new CooldownChargeManager.ChargeConfig(Material.LINGERING_POTION, lingeringMax, lingeringChargeMs, lingeringIntervalMs);
    }

    /**
     * MONITOR with ignoreCancelled means the cooldown starts only for a drink that every other
     * handler let through.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDrinking(PlayerItemConsumeEvent event) {
        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        if (item.getType() != Material.POTION) return;

        PotionTier tier = PotionTier.fromItem(item);
        long totalMs = switch (tier) {
            case NORMAL      -> drinkableNormalMs;
            case STRONG      -> drinkableTierIIMs;
            case EXTENDED    -> drinkableDurableMs;
            // Tiers other than these three map to 0, and the check below then returns without any
            // cooldown.
            default          -> 0L;
        };
        if (totalMs <= 0) return;

        if (item.getItemMeta() instanceof PotionMeta meta) {
            PotionType baseType = meta.getBasePotionType();
            if (baseType == PotionType.TURTLE_MASTER
                    || baseType == PotionType.STRONG_TURTLE_MASTER
                    || baseType == PotionType.LONG_TURTLE_MASTER) {
                // Example with defaults: a potion whose tier is STRONG and whose base type is a
                // turtle master variant gets 6000 + 4000 = 10000 ms.
                totalMs += turtleMasterSumMs;
            }
        }

        long nowMs = System.currentTimeMillis();
        // All drinkable potions share this one key and the POTION material, and setCooldown
        // applies to every POTION item the player holds, not just this one.
        manager.startSimpleCooldown(player.getUniqueId(), "potion.drinkable", Material.POTION, totalMs, nowMs);
        player.setCooldown(Material.POTION, CooldownChargeManager.msToTicks(totalMs));
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPotionThrow(ProjectileLaunchEvent event) {
        if (!(event.getEntity() instanceof ThrownPotion thrownPotion)) return;
        if (!(thrownPotion.getShooter() instanceof Player player)) return;

        Material potionType = thrownPotion.getItem().getType();
        // Thrown potions that are neither splash nor lingering keep canUse true and are never
        // cancelled.
        boolean canUse = true;

        if (potionType == Material.SPLASH_POTION) {
            canUse = Generics.useChargedResource(player, Material.SPLASH_POTION, "potion.splash", manager, splashConfig);
        } else if (potionType == Material.LINGERING_POTION) {
            canUse = Generics.useChargedResource(player, Material.LINGERING_POTION, "potion.lingering", manager, lingeringConfig);
        }

        // Cancelling the launch is what enforces a false result from useChargedResource.
        if (!canUse) {
            event.setCancelled(true);
        }
    }
}
