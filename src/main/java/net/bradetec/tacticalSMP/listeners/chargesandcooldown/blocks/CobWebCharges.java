package net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;

/**
 * Gives cobweb placement charges: by default 3, each back 10 s after the one before, with a
 * 1.0 s item cooldown after each placement.
 */
public class CobWebCharges extends BlockCharges {

    public CobWebCharges(TacticalSMP plugin, CooldownChargeManager manager) {
        super(plugin, manager, Material.COBWEB, Material.COBWEB, "block.cobweb", "block-charges.cobweb", 3, 10, 1.0);
    }
}
