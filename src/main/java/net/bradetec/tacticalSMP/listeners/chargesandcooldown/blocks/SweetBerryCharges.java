package net.bradetec.tacticalSMP.listeners.chargesandcooldown.blocks;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;

import org.bukkit.Material;

/**
 * Gives sweet berry bush placement charges: by default 4, each back 8 s after the one before, with a
 * 0.5 s item cooldown after each placement.
 */
public class SweetBerryCharges extends BlockCharges {

    public SweetBerryCharges(TacticalSMP plugin, CooldownChargeManager manager) {
        super(plugin, manager, Material.SWEET_BERRY_BUSH, Material.SWEET_BERRIES, "block.sweet_berries", "block-charges.sweet-berries", 4, 8, 0.5);
    }
}
