/*
 * Fires PrepareItemCraftEvent for hand-built 3x3 grids and checks the result that the crafting
 * listeners leave in the inventory. One test makes tipped arrows that copy a potion's data; two
 * others match items by display name.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.Test;

class CraftingTest extends PluginTestBase {

    /**
     * Slots are listed left to right and top to bottom, and a null material stays an empty slot.
     */
    private ItemStack craft(Material... grid) {
        ItemStack[] matrix = new ItemStack[grid.length];
        for (int i = 0; i < grid.length; i++) {
            matrix[i] = grid[i] == null ? null : item(grid[i]);
        }
        return craft(matrix);
    }

    /**
     * The result is read after every handler has run, so it reflects whatever the plugin set.
     */
    private ItemStack craft(ItemStack... matrix) {
        return call(new PrepareItemCraftEvent(new CraftingInventory(matrix))).getInventory().getResult();
    }

    @Test
    void arrowsAroundAPotionGiveItsTippedArrows() {
        ItemStack potion = item(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionType(PotionType.SWIFTNESS);
        meta.addCustomEffect(new PotionEffect(PotionEffectType.POISON, 100, 1), false);
        meta.setColor(Color.fromRGB(0x3366FF));
        potion.setItemMeta(meta);
        ItemStack arrow = item(Material.ARROW);

        // Eight arrows around a potion in the centre slot give 8 tipped arrows.
        ItemStack result = craft(arrow, arrow, arrow, arrow, potion, arrow, arrow, arrow, arrow);
        assertEquals(Material.TIPPED_ARROW, result.getType());
        assertEquals(8, result.getAmount());
        PotionMeta arrowMeta = (PotionMeta) result.getItemMeta();
        // The base type, the custom effect and the colour all carry over from the potion.
        assertEquals(PotionType.SWIFTNESS, arrowMeta.getBasePotionType());
        assertEquals(PotionEffectType.POISON, arrowMeta.getCustomEffects().get(0).getType());
        assertEquals(Color.fromRGB(0x3366FF), arrowMeta.getColor());
    }

    @Test
    void planksAndRedstoneGiveTheThruster() {
        // Three different kinds of wood plank are accepted in one grid, so the recipe does not
        // need them to match.
        ItemStack result = craft(null, null, null,
                Material.OAK_PLANKS, Material.SPRUCE_PLANKS, null,
                Material.BIRCH_PLANKS, Material.REDSTONE, null);
        // The expected name begins with a section-sign colour code, so the comparison includes it.
        assertEquals("§bPropulsor 26D", result.getItemMeta().getDisplayName());
    }

    @Test
    void aColumnOfRedstoneStandAndChestplateGivesTheManequin() {
        // The right-hand column holds redstone, an armour stand and an iron chestplate, and the
        // result stays an armour stand that differs only by its name.
        ItemStack result = craft(null, null, Material.REDSTONE,
                null, null, Material.ARMOR_STAND,
                null, null, Material.IRON_CHESTPLATE);
        assertEquals(Material.ARMOR_STAND, result.getType());
        assertEquals("§bManequin", result.getItemMeta().getDisplayName());
    }
}
