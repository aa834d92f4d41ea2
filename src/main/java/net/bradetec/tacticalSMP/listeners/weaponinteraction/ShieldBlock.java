/*
 * Turns shield blocks between players into a stamina cost and knocks the shield down once the
 * blocker is exhausted. onBlocking drains the defender's stamina by the hit's damage and
 * multiplies it when the attacker holds an axe. onTryRaiseShieldWhileExhausted stops an exhausted
 * player from raising a shield at all. The vanilla axe shield-break is cancelled, so stamina is
 * the only thing that takes a shield down.
 */
package net.bradetec.tacticalSMP.listeners.weaponinteraction;

import io.papermc.paper.event.player.PlayerShieldDisableEvent;

import net.bradetec.tacticalSMP.TacticalSMP;
import net.bradetec.tacticalSMP.miscelaneous.Generics;
import net.bradetec.tacticalSMP.miscelaneous.stamina.StaminaSystem;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ShieldBlock implements Listener {

    private final StaminaSystem system;
    /**
     * Read once at construction and falls back to 2.5 when the key is absent, so a config reload
     * has no effect on it until a new listener is built.
     */
    private final double axeDamageMultiplier;

    public ShieldBlock(TacticalSMP plugin, StaminaSystem system) {
        this.system = system;

        FileConfiguration config = plugin.getConfig();
        this.axeDamageMultiplier = config.getDouble("stamina.axe-shield-damage-multiplier", 2.5);
    }

    @EventHandler
    public void onBlocking(EntityDamageByEntityEvent event) {
        // Only player-versus-player hits are handled, so mobs and projectiles never drain shield
        // stamina.
        if (!(event.getEntity() instanceof Player target)) {
            return;
        }
        if (!(event.getDamager() instanceof Player attacker)) {
            return;
        }
        // This comes before the blocking check, so an exhausted target has the shield cleared and
        // put on cooldown on any player hit, even when not blocking.
        if (this.system.isExhausted(target)) {
            Generics.disableShield(target);
            return;
        }
        if (!target.isBlocking()) {
            return;
        }

        double damage = event.getDamage();

        // Only the main-hand item counts. For example, a 4.0 hit from an axe drains 4.0 × 2.5 =
        // 10.0 stamina.
        if(Tag.ITEMS_AXES.isTagged(attacker.getInventory().getItemInMainHand().getType())){
            damage *= axeDamageMultiplier;
        }

        this.system.drainStamina(target, damage);

        // Checked again after the drain, so the hit that empties stamina is also the one that
        // drops the shield.
        if (this.system.isExhausted(target)) {
            Generics.disableShield(target);
        }

    }

    @EventHandler
    public void onTryRaiseShieldWhileExhausted(PlayerInteractEvent event) {
        ItemStack item = event.getItem();

        // getItem is null for an empty hand, so this check has to come before the type check.
        if (item == null || item.getType() != Material.SHIELD) {
            return;
        }

        if (this.system.isExhausted(event.getPlayer())) {
            // Cancelling keeps the shield from going up, and disableShield adds the cooldown so it
            // can't be raised again right away.
            event.setCancelled(true);
            Generics.disableShield(event.getPlayer());
        }
    }

// As axes disable the shield completely regardless of what is done, this just disables the axe disabling the shield, increasing usage of shields losing a good chunk of stamina.
    @EventHandler
    public void disableAxeAutoShieldDisable(PlayerShieldDisableEvent event) {event.setCancelled(true);}
}
