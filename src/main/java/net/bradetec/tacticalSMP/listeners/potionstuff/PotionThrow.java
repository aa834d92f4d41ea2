/*
 * Changes the launch velocity of splash and lingering potions thrown by players, using per-type
 * settings read once from the config. Each type either fires straight along the player's look
 * direction at a fixed speed or keeps the normal launch and only scales its speed.
 */
package net.bradetec.tacticalSMP.listeners.potionstuff;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;

public class PotionThrow implements Listener {
    private final double splashableVelocityMultiplier;
    private final boolean splashableUseExactAim;
    private final double lingeringVelocityMultiplier;
    private final boolean lingeringUseExactAim;

    public PotionThrow(TacticalSMP plugin) {
        this.splashableVelocityMultiplier = plugin.getConfig().getDouble("splashableVelocityMultiplier", 3.0);
        this.splashableUseExactAim = plugin.getConfig().getBoolean("splashableUseExactAim", true);
        this.lingeringVelocityMultiplier = plugin.getConfig().getDouble("lingeringVelocityMultiplier", 3.0);
        this.lingeringUseExactAim = plugin.getConfig().getBoolean("lingeringUseExactAim", true);
    }

    /**
     * HIGH with ignoreCancelled skips throws that an earlier handler already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onPotionThrow(ProjectileLaunchEvent event) {
        if (!(event.getEntity() instanceof ThrownPotion thrownPotion)) return;
        if (!(thrownPotion.getShooter() instanceof Player player)) return;

        // Other thrown potion types fall through the switch with their velocity untouched.
        switch (thrownPotion.getType()) {
            case SPLASH_POTION:
                if (splashableUseExactAim) {
                    // Exact aim replaces the launch velocity entirely: with the default multiplier
                    // 3.0 the potion moves 1.5 blocks per tick along the unit look direction.
                    double baseSpeed = 0.5 * splashableVelocityMultiplier;
                    Vector direction = player.getEyeLocation().getDirection().normalize();
                    thrownPotion.setVelocity(direction.multiply(baseSpeed));
                } else {
                    // Without exact aim the normal launch direction and arc are kept and only the
                    // speed is scaled, tripled by default.
                    thrownPotion.setVelocity(thrownPotion.getVelocity().multiply(splashableVelocityMultiplier));
                }
                break;
            case LINGERING_POTION:
                if (lingeringUseExactAim) {
                    double baseSpeed = 0.5 * lingeringVelocityMultiplier;
                    Vector direction = player.getEyeLocation().getDirection().normalize();
                    thrownPotion.setVelocity(direction.multiply(baseSpeed));
                } else {
                    thrownPotion.setVelocity(thrownPotion.getVelocity().multiply(lingeringVelocityMultiplier));
                }
                break;
        }
    }
}
