/*
 * Keeps the set of powered thrusters in step with redstone and, on a repeating task, pushes
 * entities near each powered one. Physics updates, placement and breaking report state to the
 * shared ThrusterFactory. The task is started by the constructor and reads the factory's powered
 * locations. It re-checks each block's power and adds the factory's direction vector to the
 * velocity of nearby entities. A per-entity timestamp map spaces pushes out across all thrusters.
 */
package net.bradetec.tacticalSMP.listeners.customitemsandblocks.thruster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.datacontainer.ThrusterFactory;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.util.Vector;

/**
 * Tracks placed and powered note-block thrusters. Every 4 ticks it pushes nearby entities along
 * the Propulsor26D direction set on each powered one.
 */
public class Thruster implements Listener {

    private final TacticalSMP plugin;

    private final ThrusterFactory factory;

    /**
     * Last push time for each entity UUID, shared by all thrusters, so an entity in range of two
     * powered thrusters gets at most one push per cooldown window.
     */
    private final Map<UUID, Long> lastPushMillis = new HashMap<>();

    private static final Material THRUSTER_MATERIAL = Material.NOTE_BLOCK;

    /**
     * Half-size of the search box around the block centre, which makes the box 5 blocks on each
     * side.
     */
    private static final double SEARCH_RADIUS = 2.5;

    private static final double LAUNCH_SPEED = 1.1;

    /**
     * Longer than the 4-tick task period (200 ms at 20 ticks per second), so an entity pushed in
     * one run is skipped in the next and pushed again in the run after, about every 400 ms.
     */
    private static final long PUSH_COOLDOWN_MS = 250;

    /**
     * A physics update at a block itself or at any of its six face neighbours re-checks a note
     * block there, so a thruster refreshes when redstone next to it changes.
     */
    private static final BlockFace[] NEIGHBORS = {
            BlockFace.SELF, BlockFace.UP, BlockFace.DOWN,
            BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST
    };

    public Thruster(TacticalSMP plugin, ThrusterFactory factory) {
        this.plugin  = plugin;
        this.factory = factory;
        startPushTask();
    }

    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent event) {
        Block base = event.getBlock();
        for (BlockFace face : NEIGHBORS) {
            Block candidate = base.getRelative(face);
            if (candidate.getType() != THRUSTER_MATERIAL) continue;
            boolean powered = candidate.isBlockPowered() || candidate.isBlockIndirectlyPowered();
            // Every note block found here is reported, and power counts whether it is direct or
            // indirect.
            factory.setPowered(candidate.getLocation(), powered);
        }
    }

    /**
     * Only placements that survived every other handler register the block.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        if (factory.isThrusterItem(event.getItemInHand())) {
            factory.registerPlacedThruster(event.getBlockPlaced().getLocation());
        }
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() == THRUSTER_MATERIAL) {
            // Breaking a thruster forgets it and clears its powered state, so the push task no
            // longer uses it. A cancelled break leaves the block, so it is passed over.
            factory.unregisterPlacedThruster(event.getBlock().getLocation());
        }
    }

    private void startPushTask() {
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            long now = System.currentTimeMillis();

            // Copied first because setPowered(loc, false) inside this loop can change the
            // factory's powered set while it is being walked.
            List<Location> snapshot = new ArrayList<>(factory.getPoweredThrusters());
            for (Location loc : snapshot) {
                World world = loc.getWorld();
                // Unloaded locations are skipped without touching their powered state, so they
                // stay in the set and are checked again on later runs.
                if (world == null || !loc.isChunkLoaded()) continue;

                Block block = loc.getBlock();

                // Re-checking here drops a thruster that lost power or was replaced without the
                // physics handler catching it.
                boolean stillPowered = block.getType() == THRUSTER_MATERIAL
                        && (block.isBlockPowered() || block.isBlockIndirectlyPowered());
                if (!stillPowered) {
                    factory.setPowered(loc, false);
                    continue;
                }

                Location center = block.getLocation().add(0.5, 0.5, 0.5);

                for (Entity entity : world.getNearbyEntities(center, SEARCH_RADIUS, SEARCH_RADIUS, SEARCH_RADIUS)) {
                    if (!entity.isValid() || entity.isDead()) continue;

                    // An entity never pushed defaults to 0, so now minus 0 is always past the
                    // cooldown.
                    long lastPush = lastPushMillis.getOrDefault(entity.getUniqueId(), 0L);
                    if (now - lastPush < PUSH_COOLDOWN_MS) continue;

                    // The thruster's own direction, scaled by 1.1, is added to the entity's
                    // current velocity instead of replacing it.
                    Vector impulse   = factory.getDirectionVector(loc).multiply(LAUNCH_SPEED);

                    entity.setVelocity(entity.getVelocity().add(impulse));
                    lastPushMillis.put(entity.getUniqueId(), now);
                }
            }
        }, 4L, 4L);
    }
}
