/*
 * Keeps the in-memory state of placed thruster note blocks: which block positions are placed,
 * which are powered, and each one's index into Propulsor26D's direction list. createThrusterItem
 * and isThrusterItem tag and recognize the item form through a persistent-data byte. Every
 * position is normalized to its block location first, so any point inside a block finds the same
 * entry. registerPlacedThruster and cycleDirection add positions, unregisterPlacedThruster clears
 * a position from all three collections, and getDirectionVector turns the stored index into a
 * vector.
 */
package net.bradetec.tacticalSMP.datacontainer;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.bradetec.tacticalSMP.miscelaneous.Propulsor26D;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;
import org.jetbrains.annotations.NotNull;

public class ThrusterFactory {
    private final NamespacedKey thrusterKey;
    private final Set<Location> poweredThrusters = new HashSet<>();
    private final Set<Location> placedThrusters = new HashSet<>();
    private final Map<Location, Integer> directionIndices = new HashMap<>();

    public ThrusterFactory(Plugin plugin){
        this.thrusterKey = new NamespacedKey(plugin, "is_thruster");
    }

    public NamespacedKey getThrusterKey(){
        return thrusterKey;
    }

    public ItemStack createThrusterItem(int amount){
        ItemStack item = new ItemStack(Material.NOTE_BLOCK, amount);
        ItemMeta meta = item.getItemMeta();

        if(meta != null){
            meta.setDisplayName("§bPropulsor 26D");
            meta.setLore(List.of(
                    "§7Activatable by redstone signal.",
                    "§7Click: next direction | Shift+Click: previous direction"
            ));
            meta.getPersistentDataContainer().set(thrusterKey, PersistentDataType.BYTE, (byte) 1);
            item.setItemMeta(meta);
        }
        return item;
    }

    public boolean isThrusterItem(ItemStack item){
        if(item == null || !item.hasItemMeta()){
            return false;
        }

        Byte tag = item.getItemMeta()
                .getPersistentDataContainer()
                .get(thrusterKey, PersistentDataType.BYTE);
        return tag != null && tag == 1;
    }

    public void registerPlacedThruster(Location loc){
        if(loc == null){
            return;
        }
        Location blockLoc = loc.toBlockLocation();
        placedThrusters.add(blockLoc);
        // putIfAbsent keeps an existing direction when a position is registered again, and starts
        // a new position at index 0.
        directionIndices.putIfAbsent(blockLoc, 0);
    }

    public void unregisterPlacedThruster(Location loc){
        if(loc == null){
            return;
        }
        Location blockLoc = loc.toBlockLocation();
        placedThrusters.remove(blockLoc);
        poweredThrusters.remove(blockLoc);
        directionIndices.remove(blockLoc);
    }

    public boolean isPlacedThruster(Location loc){
        if(loc == null){
            return false;
        }
        return placedThrusters.contains(loc.toBlockLocation());
    }

    public int getDirectionIndex(Location loc){
        if(loc == null){
            return 0;
        }
        // Positions that were never registered or cycled fall back to index 0.
        return directionIndices.getOrDefault(loc.toBlockLocation(), 0);
    }

    @NotNull
    public Vector getDirectionVector(Location loc){
        List<Vector> all = Propulsor26D.getAll();
        // floorMod keeps the index inside the list even if a stored index is not below its size.
        // The vector is cloned so callers can modify the result without affecting the element in
        // the list from getAll.
        int idx = Math.floorMod(getDirectionIndex(loc), all.size());
        return all.get(idx).clone();
    }

    public int cycleDirection(Location loc, int delta){
        if(loc == null){
            return 0;
        }

        Location blockLoc = loc.toBlockLocation();
        // Cycling marks the position as placed even if registerPlacedThruster was never called for
        // it.
        placedThrusters.add(blockLoc);
        int size = Propulsor26D.getAll().size();

        int current = directionIndices.getOrDefault(blockLoc, 0);
        // floorMod wraps in both directions: from index 0 with delta -1 the result is size - 1
        // rather than -1, and from size - 1 with delta 1 it is 0.
        int next = Math.floorMod(current + delta, size);
        directionIndices.put(blockLoc, next);
        return next;
    }

    public void setPowered(Location loc, boolean powered){
        if(loc == null){
            return;
        }

        Location blockLoc = loc.toBlockLocation();
        // Powering does not consult placedThrusters, so a position can be powered without being
        // registered.
        if(powered){
            poweredThrusters.add(blockLoc);
        } else {
            poweredThrusters.remove(blockLoc);
        }
    }

    public Set<Location> getPoweredThrusters(){
        return Collections.unmodifiableSet(poweredThrusters);
    }
}
