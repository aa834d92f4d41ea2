/*
 * Puts a cooldown on the block uses that blow up: sleeping in a bed outside the Overworld and
 * using a respawn anchor outside the Nether. As in TotemCooldown, a HIGH-priority check cancels
 * such a use while its interval is running, and a MONITOR handler, which runs only when nothing
 * cancelled the use, starts the cooldown and mirrors it as a client item cooldown. Sleeping in an
 * Overworld bed and charging an anchor with glowstone are never touched.
 */
package net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class BedAndAnchorCooldown implements Listener {
    private static final String BED_KEY = "block.bed";
    private static final String ANCHOR_KEY = "block.respawn_anchor";

    private final CooldownChargeManager manager;
    private final long bedCooldownMs;
    private final long anchorCooldownMs;

    public BedAndAnchorCooldown(TacticalSMP plugin, CooldownChargeManager manager) {
        this.manager = manager;
        FileConfiguration config = plugin.getConfig();
        // Seconds from config become milliseconds; the default 10 gives 10000.
        this.bedCooldownMs = config.getLong("block-cooldown.bed-seconds", 10) * 1000L;
        this.anchorCooldownMs = config.getLong("block-cooldown.respawn-anchor-seconds", 10) * 1000L;
    }

    /**
     * Returns the resource key of a main-hand right-click that blows the clicked block up, or
     * null for any other interaction.
     */
    private String explosiveUseKey(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) return null;
        Block block = event.getClickedBlock();
        if (block == null) return null;

        World.Environment environment = block.getWorld().getEnvironment();
        if (Tag.BEDS.isTagged(block.getType()) && environment != World.Environment.NORMAL) return BED_KEY;

        // Glowstone in hand only charges the anchor, so that click is left alone.
        ItemStack item = event.getItem();
        if (block.getType() == Material.RESPAWN_ANCHOR && environment != World.Environment.NETHER
                && (item == null || item.getType() != Material.GLOWSTONE)) return ANCHOR_KEY;
        return null;
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onUseCheck(PlayerInteractEvent event) {
        String key = explosiveUseKey(event);
        if (key == null) return;

        long nowMs = System.currentTimeMillis();
        CooldownChargeManager.PlayerResourceState state = manager.getState(
                event.getPlayer().getUniqueId(), key, event.getClickedBlock().getType(), nowMs);

        if (state.intervalReadyAt > nowMs) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUse(PlayerInteractEvent event) {
        String key = explosiveUseKey(event);
        if (key == null) return;

        Player player = event.getPlayer();
        Material material = event.getClickedBlock().getType();
        long cooldownMs = key.equals(BED_KEY) ? bedCooldownMs : anchorCooldownMs;
        long nowMs = System.currentTimeMillis();

        manager.startSimpleCooldown(player.getUniqueId(), key, material, cooldownMs, nowMs);
        player.setCooldown(material, CooldownChargeManager.msToTicks(cooldownMs));
    }
}
