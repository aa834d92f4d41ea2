/*
 * Boosts bow and crossbow arrow damage when the arrow's height on impact falls in a band around a
 * living target's head. It then plays a sound to the shooting player and spawns crit particles at
 * the target's eyes. Settings are read once in the constructor, so config changes need a new
 * instance. The handler runs at high priority and skips cancelled events.
 */
package net.bradetec.tacticalSMP.listeners.weaponinteraction;

import net.bradetec.tacticalSMP.TacticalSMP;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class Headshot implements Listener {

    private final double headshotMultiplier; // multiplicador do dano
    private final boolean enabled;

    public Headshot(TacticalSMP plugin) {
        FileConfiguration config = plugin.getConfig();
        // The default is 1.75, so 8 damage becomes 14.
        this.headshotMultiplier = config.getDouble("headshot.multiplier", 1.75);
        this.enabled = config.getBoolean("headshot.enabled", true);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onArrowHeadshot(EntityDamageByEntityEvent event) {

        if (!enabled) return;

        if (!(event.getDamager() instanceof AbstractArrow arrow)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        ItemStack weapon = arrow.getWeapon();

        // Arrows with no recorded weapon, or one that is neither bow nor crossbow, keep normal
        // damage.
        if (weapon == null || (weapon.getType() != Material.BOW && weapon.getType() != Material.CROSSBOW)) return;

        double arrowY = arrow.getLocation().getY();
        double eyeY = target.getEyeLocation().getY();

        double headTop = target.getBoundingBox().getMaxY();
        double margin = 0.15;

        // The band runs from 0.25 below eye height to 0.15 above the hitbox top. For example, eyes
        // at 1.62 and a top at 1.8 accept heights from 1.37 to 1.95.
        if (arrowY < eyeY - 0.25 || arrowY > headTop + margin) {
            return; // não atingiu a cabeça
        }

        // ===== HEADSHOT VALIDADO =====
        event.setDamage(event.getDamage() * headshotMultiplier);

        // Damage is already multiplied here, so shooters that are not players still land
        // headshots, just without the sound and particles.
        if (!(arrow.getShooter() instanceof Player shooter)) return;

        shooter.playSound(shooter.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1f, 1.5f);
        target.getWorld().spawnParticle(
            Particle.CRIT,
            target.getEyeLocation(),
            12, 0.2, 0.2, 0.2, 0.1
        );
    }
}
