/*
 * Tracks which lightning-rod block positions are powered, using an in-memory set keyed by
 * block-normalized locations. It also exposes a plugin-scoped "is_powered" key for callers to use
 * with persistent data.
 */
package net.bradetec.tacticalSMP.datacontainer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.plugin.Plugin;

public class LightningRodFactory {
    private final NamespacedKey isPowered;
    private final Set<Location> poweredRods = new HashSet<>();

    public LightningRodFactory(Plugin plugin){
        this.isPowered = new NamespacedKey(plugin, "is_powered");
    }

    public NamespacedKey getIsPowered(){
        return isPowered;
    }

    public boolean isPowered(Location loc){
        if(loc == null){
            return false;
        }
        // Normalizing lets any point inside the block, such as (10.7, 64.2, -3.5), match the entry
        // stored as (10, 64, -4).
        return poweredRods.contains(loc.toBlockLocation());
    }

    public void setPowered(Location loc, boolean powered){
        if(loc == null){
            return;
        }

        Location normalized = loc.toBlockLocation();
        if(powered){
            poweredRods.add(normalized);
        } else {
            poweredRods.remove(normalized);
        }
    }

    public Set<Location> getPoweredRods(){
        // This is a read-only view: it reflects later changes, but callers cannot add or remove
        // entries through it.
        return Collections.unmodifiableSet(poweredRods);
    }
}
