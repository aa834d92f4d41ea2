package net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;

/**
 * Gives TNT placement charges: by default 3, each back 15 s after the one before, with a
 * 1.0 s item cooldown after each placement.
 */
public class TNTCharges extends BlockCharges {

    public TNTCharges(TacticalSMP plugin, CooldownChargeManager manager) {
        super(plugin, manager, Material.TNT, Material.TNT, "block.tnt", "block-charges.tnt", 3, 15, 1.0);
    }
}
