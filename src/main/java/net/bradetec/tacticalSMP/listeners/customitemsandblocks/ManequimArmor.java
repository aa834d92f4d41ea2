/*
 * Makes armor stands tagged as mannequins act as breakable training dummies. Right-clicking a
 * block with the mannequin item spawns one through the factory beside the clicked face, turned
 * toward the player, and uses up one item outside creative. Hits are cancelled; instead one point
 * is taken from a health value stored in the stand's persistent data, at most once per 500 ms per
 * stand, tracked in an in-memory map keyed by the stand's UUID. At zero health the stand breaks.
 * Equipment manipulation on mannequins is blocked.
 */
package net.bradetec.tacticalSMP.listeners.customitemsandblocks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.bradetec.tacticalSMP.datacontainer.ManequimFactory;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class ManequimArmor implements Listener {

    private final ManequimFactory factory;
    /**
     * Last accepted hit time per stand. An entry is dropped when its stand is broken here.
     */
    private final Map<UUID, Long> lastHitMillis = new HashMap<>();

    private static final long HIT_COOLDOWN_MS = 500;

    public ManequimArmor(ManequimFactory factory) {
        this.factory = factory;
    }

    @EventHandler
    public void onHitManequim(EntityDamageByEntityEvent event) {
        
        if (!(event.getEntity() instanceof ArmorStand stand)) return;

        PersistentDataContainer pdc = stand.getPersistentDataContainer();

        Byte isManequim = pdc.get(factory.getIsManequimKey(), PersistentDataType.BYTE);
        if (isManequim == null || isManequim != 1) return;

        // The event is cancelled before the throttle check, so even throttled hits never deal
        // vanilla damage.
        event.setCancelled(true);

        long now = System.currentTimeMillis();
        // A stand with no entry counts as last hit at 0, so its first hit always passes the
        // throttle.
        long lastHit = lastHitMillis.getOrDefault(stand.getUniqueId(), 0L);

        // Hits arriving faster than the cooldown do no damage
        if ((now - lastHit) < HIT_COOLDOWN_MS) return;

        lastHitMillis.put(stand.getUniqueId(), now);

        // A stand without a stored value starts at 18.0, so 18 accepted hits remove it: the 18th
        // takes 1.0 to 0.0.
        double currentHp = pdc.getOrDefault(factory.getHpKey(), PersistentDataType.DOUBLE, 18.0);
        double newHP = currentHp - 1.0;

        if (newHP <= 0) {
            lastHitMillis.remove(stand.getUniqueId());
            stand.getWorld().playSound(stand.getLocation(), Sound.ENTITY_ARMOR_STAND_BREAK, 1, 1);
            stand.getWorld().spawnParticle(
                Particle.BLOCK, stand.getLocation().add(0, 1, 0), 20, Material.OAK_PLANKS.createBlockData()
            );
            stand.remove();
            return;
        }

        pdc.set(factory.getHpKey(), PersistentDataType.DOUBLE, newHP);
        // Shows the remaining health. For example, after the first hit the name reads 17.0 / 18.0.
        stand.setCustomName("§c❤ " + newHP + " / 18.0");
        stand.getWorld().playSound(stand.getLocation(), Sound.ENTITY_ARMOR_STAND_HIT, 1, 1);
    }

    @EventHandler
    public void onManipulate(PlayerArmorStandManipulateEvent event) {
        PersistentDataContainer pdc = event.getRightClicked().getPersistentDataContainer();
        Byte isManequim = pdc.get(factory.getIsManequimKey(), PersistentDataType.BYTE);

        if (isManequim != null && isManequim == 1) event.setCancelled(true);
    }

    @EventHandler
    public void onPlaceManequim(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        Block clickedBlock = event.getClickedBlock();
        if (clickedBlock == null) return;

        ItemStack item = event.getItem();
        if (!factory.isManequinItem(item)) return;

        event.setCancelled(true);

        // Center on the clicked block, then shift toward the clicked face
        BlockFace face = event.getBlockFace();
        // Example: clicking the top face of the block at 10, 64, 10 gives 10.5, 65, 10.5, while
        // clicking the east face gives 11.0, 64, 10.5.
        Location spawnLoc = clickedBlock.getLocation().add(0.5, 0, 0.5).add(face.getModX() * 0.5, face.getModY(), face.getModZ() * 0.5);

        // Face the mannequin toward the player
        Location playerLoc = event.getPlayer().getLocation();
        float yaw = playerLoc.getYaw() + 180;
        spawnLoc.setYaw(yaw);

        ArmorStand spawned = factory.spawn(spawnLoc);
        if (spawned == null) return;

        spawned.getWorld().playSound(spawnLoc, Sound.ENTITY_ARMOR_STAND_PLACE, 1, 1);

        if (event.getPlayer().getGameMode() != GameMode.CREATIVE)
            item.setAmount(item.getAmount() - 1);
    }
}
