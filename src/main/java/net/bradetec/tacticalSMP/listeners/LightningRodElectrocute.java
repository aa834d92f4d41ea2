/*
 * Tracks which lightning rods carry redstone power and uses that record to hurt whatever stands
 * next to each powered rod. Physics updates and block breaks write each rod's power state into the
 * shared factory. The repeating task started by the constructor reads a copy of the powered rods
 * once a second. It rechecks each rod in a loaded chunk, marks any that lost power or stopped
 * being a rod as unpowered, and damages living entities in a box around the rest.
 */
package net.bradetec.tacticalSMP.listeners;

import java.util.ArrayList;
import java.util.List;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.datacontainer.LightningRodFactory;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;

/**
 * The twin of Thruster for lightning rods: tracks which rods have redstone power, and every
 * second electrocutes the living entities right beside each powered one.
 */
public class LightningRodElectrocute implements Listener {

    /**
     * Used only to schedule the repeating task.
     */
    private final TacticalSMP plugin;

    /**
     * Shared between the event handlers, which write each rod's power state, and the timer, which
     * reads the powered rods and can also mark them unpowered.
     */
    private final LightningRodFactory factory;

    /**
     * Read once from config when this listener is built (default 2.0), so a config change takes
     * effect only for a new instance.
     */
    private final double damage;

    private static final Material ROD_MATERIAL = Material.LIGHTNING_ROD;

    /**
     * Half-width of the search box: 1.5 on each side of the rod's centre gives a box 3 blocks
     * wide, so it covers the rod's block and one block all round, diagonals included.
     */
    private static final double REACH = 1.5;

    /**
     * SELF plus the six face neighbours, as in Thruster.
     */
    private static final BlockFace[] NEIGHBORS = {
            BlockFace.SELF, BlockFace.UP, BlockFace.DOWN,
            BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST
    };

    /**
     * Each instance schedules its own timer, so building a second one would make rods hit twice
     * per second.
     */
    public LightningRodElectrocute(TacticalSMP plugin, LightningRodFactory factory) {
        this.plugin = plugin;
        this.factory = factory;
        this.damage = plugin.getConfig().getDouble("lightning-rod.damage", 2.0);
        startElectrocuteTask();
    }

    /**
     * A physics update on any block re-evaluates that block and its face neighbours, so a rod
     * beside a changed block gets its power stored even when the event names the neighbour.
     */
    @EventHandler
    public void onBlockPhysics(BlockPhysicsEvent event) {
        Block base = event.getBlock();
        for (BlockFace face : NEIGHBORS) {
            Block candidate = base.getRelative(face);
            if (candidate.getType() != ROD_MATERIAL) continue;
            // Direct or indirect power both count, and the value is overwritten on each update, so
            // a rod losing power is stored as false here as well.
            factory.setPowered(candidate.getLocation(), candidate.isBlockPowered() || candidate.isBlockIndirectlyPowered());
        }
    }

    /**
     * Clearing the rod on break keeps the timer from hitting around an empty spot; a cancelled
     * break leaves the rod's state as it was.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() == ROD_MATERIAL) {
            factory.setPowered(event.getBlock().getLocation(), false);
        }
    }

    /**
     * Runs on the main thread, first after 20 ticks and then every 20 ticks; with the default
     * damage of 2.0, an entity beside a powered rod takes 2.0 each run.
     */
    private void startElectrocuteTask() {
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // Copied because setPowered inside the loop can change the powered set.
            List<Location> snapshot = new ArrayList<>(factory.getPoweredRods());
            for (Location loc : snapshot) {
                World world = loc.getWorld();
                // Rods in unloaded chunks are skipped but keep their stored state, so they are
                // checked again once their chunk is loaded.
                if (world == null || !loc.isChunkLoaded()) continue;

                Block block = loc.getBlock();
                // A location that is no longer a powered lightning rod is dropped from the set.
                if (block.getType() != ROD_MATERIAL || !(block.isBlockPowered() || block.isBlockIndirectlyPowered())) {
                    factory.setPowered(loc, false);
                    continue;
                }

                // Measured from the rod's centre, 1.5 blocks each way.
                Location center = block.getLocation().add(0.5, 0.5, 0.5);
                for (Entity entity : world.getNearbyEntities(center, REACH, REACH, REACH)) {
                    // Items and other non-living entities are skipped, as are entities already
                    // dead; an entity inside the boxes of two powered rods is hit once per rod in
                    // each run.
                    if (!(entity instanceof LivingEntity living) || living.isDead()) continue;

                    living.damage(damage);
                    world.spawnParticle(Particle.ELECTRIC_SPARK, living.getLocation().add(0, 1, 0), 10, 0.3, 0.5, 0.3, 0.05);
                    // The sound plays once per entity hit, at the rod's centre, so a crowd around
                    // one rod hears it several times.
                    world.playSound(center, Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 0.5f, 2f);
                }
            }
        }, 20L, 20L);
    }
}
