/*
 * Lets a player click a registered thruster with the main hand to step its direction through the
 * 26 Propulsor26D directions. A normal click steps forward and a sneaking click steps back. The
 * new direction is then shown with spark particles, a click sound and an action-bar readout.
 */
package net.bradetec.tacticalSMP.listeners.customitemsandblocks.thruster;

import net.bradetec.tacticalSMP.datacontainer.ThrusterFactory;
import net.bradetec.tacticalSMP.miscelaneous.Propulsor26D;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.util.Vector;

public class ThrusterConfig implements Listener {

    private final ThrusterFactory factory;

    public ThrusterConfig(ThrusterFactory factory) {
        this.factory = factory;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The interact event fires once per hand, so handling only the main hand keeps one click
        // from stepping twice.
        if (event.getHand() != EquipmentSlot.HAND) return;

        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_BLOCK && action != Action.LEFT_CLICK_BLOCK) return;

        Block clicked = event.getClickedBlock();
        if (clicked == null || !factory.isPlacedThruster(clicked.getLocation())) return;

        Player player = event.getPlayer();
        // Cancelled so the note block's own click handling, such as retuning on right click, does
        // not run.
        event.setCancelled(true);

        int delta = player.isSneaking() ? -1 : 1;
        int newIndex = factory.cycleDirection(clicked.getLocation(), delta);

        // The index returned by cycleDirection picks from Propulsor26D.getAll(); it is shown
        // 1-based, so index 0 reads [1/26].
        Vector dir = Propulsor26D.getAll().get(newIndex);

        spawnDirectionParticles(clicked.getLocation(), dir);

        player.playSound(
                clicked.getLocation(),
                Sound.UI_BUTTON_CLICK,
                0.8f, player.isSneaking() ? 0.85f : 1.15f
        );

        // Each axis is shown only by its sign, so a direction of (0.7, 0, -0.7) reads (1, 0, -1).
        player.sendActionBar(
                String.format(
                        "§bDireção 26D [%d/26]: §f(%.0f, %.0f, %.0f)",
                        newIndex + 1,
                        Math.signum(dir.getX()),
                        Math.signum(dir.getY()),
                        Math.signum(dir.getZ())
                )
        );
    }

    public static void spawnDirectionParticles(Location blockLoc, Vector direction) {
        if (blockLoc == null || blockLoc.getWorld() == null || direction == null) return;

        Location origin = blockLoc.toBlockLocation().add(0.5, 0.5, 0.5);

        // Cloned and normalized, so the caller's vector is untouched and the five sparks land
        // 0.25, 0.5, 0.75, 1.0 and 1.25 blocks from the centre whatever the vector's length.
        Vector unit = direction.clone().normalize();
        for (int i = 1; i <= 5; i++) {
            double dist = i * 0.25;

            Location point = origin.clone().add(unit.clone().multiply(dist));

            blockLoc.getWorld().spawnParticle(
                    Particle.ELECTRIC_SPARK,
                    point,
                    1,
                    0, 0, 0,
                    0
            );
        }
    }
}
