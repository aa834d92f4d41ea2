/*
 * Classifies a potion item into a strength tier from its potion metadata, and returns NONE for
 * anything that is not a potion or carries no effects.
 */
package net.bradetec.tacticalSMP.miscelaneous;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public enum  PotionTier {
    NORMAL, EXTENDED, STRONG, NONE;

    public static PotionTier fromItem(ItemStack item){
        if(item == null || !(item.getItemMeta() instanceof PotionMeta meta)) return NONE;

        PotionType baseType = meta.getBasePotionType();

        // Base types that grant no effects fall through to the custom-effect check; otherwise the
        // key's prefix decides the tier.
        if(baseType != null && !baseType.getPotionEffects().isEmpty()){
            String keyName = baseType.getKey().getKey();

            if(keyName.startsWith("strong_")) return STRONG;
            if(keyName.startsWith("long_")) return EXTENDED;

            return NORMAL;
        }

        if(meta.hasCustomEffects()){
            for (PotionEffect effect : meta.getCustomEffects()){
                // The amplifier is zero-based, so 1 already means level II.
                if(effect.getAmplifier() >= 1) return STRONG;
            }
            // Custom effects without any level 2+ effect count as normal
            return NORMAL;
        }

        return NONE;
    }

}
