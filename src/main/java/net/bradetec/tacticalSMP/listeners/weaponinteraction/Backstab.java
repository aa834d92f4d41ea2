package net.bradetec.tacticalSMP.listeners.weaponinteraction;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

/**
 * The melee twin of Headshot: a player's hit on a living entity from behind deals extra damage.
 */
public class Backstab implements Listener {

    private final double backstabMultiplier;
    private final boolean enabled;

    public Backstab(TacticalSMP plugin) {
        FileConfiguration config = plugin.getConfig();
        // These defaults apply when the keys are missing; 1.5 turns 6 damage into 9.
        this.backstabMultiplier = config.getDouble("backstab.multiplier", 1.5);
        this.enabled = config.getBoolean("backstab.enabled", true);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onBackstab(EntityDamageByEntityEvent event) {

        if (!enabled) return;

        if (!(event.getDamager() instanceof Player attacker)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        // The target's facing comes from its yaw alone and the offset to the attacker is taken
        // flat, so only where the attacker stands around the target counts, not height or pitch.
        double yaw = Math.toRadians(target.getLocation().getYaw());
        Vector facing = new Vector(-Math.sin(yaw), 0, Math.cos(yaw));
        Vector toAttacker = attacker.getLocation().toVector().subtract(target.getLocation().toVector());
        toAttacker = new Vector(toAttacker.getX(), 0, toAttacker.getZ());
        if (toAttacker.lengthSquared() < 1e-6) return;

        // Below -0.5 the attacker is within 60 degrees of straight behind the target.
        if (facing.dot(toAttacker.normalize()) >= -0.5) return;

        event.setDamage(event.getDamage() * backstabMultiplier);

        attacker.playSound(attacker.getLocation(), Sound.ENTITY_PLAYER_ATTACK_CRIT, 1f, 0.8f);
        target.getWorld().spawnParticle(
            Particle.CRIT,
            target.getEyeLocation(),
            12, 0.2, 0.2, 0.2, 0.1
        );
    }
}
