/*
 * Holds static helpers that the listeners and the runnable share. useChargedResource spends a
 * charge through CooldownChargeManager, then reports the result on the action bar and the item
 * cooldown overlay. disableShield lowers a raised shield and locks it for a fixed time.
 */
package net.bradetec.tacticalSMP.miscelaneous;

import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class Generics {
    /**
     * At 20 ticks per second, 100 ticks is five seconds.
     */
    private static final int VANILLA_SHIELD_DISABLE_TICKS = 100;

    /**
     * The time is read here, and consumeCharge decides whether a charge is spent. The returned
     * allowed flag is the only thing callers should gate on, because the display and cooldown are
     * updated even when the use is refused.
     */
    public static boolean useChargedResource(
            Player player,
            Material visualMaterial,
            String resourceKey,
            CooldownChargeManager manager,
            CooldownChargeManager.ChargeConfig config
    ) {
        long nowMs = System.currentTimeMillis();
        CooldownChargeManager.ChargeResult result = manager.consumeCharge(
                player.getUniqueId(),
                resourceKey,
                config,
                nowMs
        );

        if (!result.allowed()) {
            player.sendMessage(Component.text("Not enough charges! Please wait.", NamedTextColor.YELLOW));
        }
        int remainingCharges = result.remainingCharges();

        Component display = Component.empty();

        // Draws one symbol per maximum charge. For example, with maxCharges 3 and 1 remaining the
        // bar reads ◆ ◇ ◇ followed by a yellow "| Ready!".
        for (int i = 1; i <= config.maxCharges; i++) {
            if (i <= remainingCharges) {
                display = display.append(Component.text("◆ ", NamedTextColor.BLUE));
            } else {
                display = display.append(Component.text("◇ ", NamedTextColor.RED));
            }
        }

        if (remainingCharges == 0) {
            display = display.append(Component.text("| On Cooldown...", NamedTextColor.RED));
        } else if (remainingCharges == config.maxCharges) {
            display = display.append(Component.text("| Ready!", NamedTextColor.GREEN));
        } else {
            display = display.append(Component.text("| Ready!", NamedTextColor.YELLOW));
        }

        player.sendActionBar(display);

        // The client cooldown overlay is only a visual. It is set only when there is a wait and a
        // material to show it on, with waitMs converted to ticks.
        if (result.waitMs() > 0 && visualMaterial != null) {
            player.setCooldown(visualMaterial, CooldownChargeManager.msToTicks(result.waitMs()));
        }

        return result.allowed();
    }


    public static void disableShield(Player player) {
        // Clearing the active item lowers a shield that is currently raised, and the cooldown
        // stops it from being raised again.
        player.clearActiveItem();
        player.setCooldown(Material.SHIELD, VANILLA_SHIELD_DISABLE_TICKS);
    }


}
