package net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.Generics;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Limits placing one kind of block with charges kept in the shared CooldownChargeManager. Each
 * subclass names its block, resource key, config section and defaults.
 */
public abstract class BlockCharges implements Listener {

    private final CooldownChargeManager manager;
    private final Material placedBlock;
    private final String resourceKey;
    private final CooldownChargeManager.ChargeConfig chargeConfig;

    protected BlockCharges(TacticalSMP plugin, CooldownChargeManager manager, Material placedBlock,
                           Material visualMaterial, String resourceKey, String configSection,
                           int defaultMaxCharges, long defaultChargeSeconds, double defaultIntervalSeconds) {
        this.manager = manager;
        this.placedBlock = placedBlock;
        this.resourceKey = resourceKey;

        FileConfiguration config = plugin.getConfig();
        int maxCharges = config.getInt(configSection + ".max-charges", defaultMaxCharges);
        long chargeMs = config.getLong(configSection + ".charge-cooldown-seconds", defaultChargeSeconds) * 1_000L;
        // The place interval accepts fractional seconds, rounded to whole milliseconds: 0.5
        // becomes 500 ms.
        long intervalMs = Math.round(config.getDouble(configSection + ".place-interval-seconds",
                defaultIntervalSeconds) * 1_000.0);
        this.chargeConfig = new CooldownChargeManager.ChargeConfig(visualMaterial, maxCharges, chargeMs, intervalMs);
    }

    /**
     * With no charge available, cancelling the event keeps the block from being placed.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        if (event.getBlockPlaced().getType() != placedBlock) return;

        if (!Generics.useChargedResource(event.getPlayer(), chargeConfig.visualMaterial, resourceKey, manager, chargeConfig)) {
            event.setCancelled(true);
        }
    }
}
