/*
 * Checks rule helpers outside any gameplay flow: PotionTier.fromItem, Propulsor26D.snapToNearest
 * with its direction table, and the three crafting recipes. A recipe result is read by firing
 * PrepareItemCraftEvent over a crafting inventory built from a grid, and a null result means the
 * grid yields nothing. Grids list slots row by row, four for a 2x2 grid and nine for a 3x3.
 */
package net.bradetec.tacticalSMP;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.bradetec.tacticalSMP.datacontainer.ThrusterFactory;
import net.bradetec.tacticalSMP.miscelaneous.PotionTier;
import net.bradetec.tacticalSMP.miscelaneous.Propulsor26D;

import org.bukkit.Material;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class RulesTest extends PluginTestBase {
    /**
     * Each amplifier adds one custom effect, taking effect types in the order
     * PotionEffectType.values() lists them, at 600 ticks each; fromItem falls back on these
     * amplifiers when the base type gives no tier, so a WATER base with amplifiers 0 and 1 reads
     * STRONG.
     */
    private static ItemStack potion(Material type, PotionType base, int... amplifiers) {
        ItemStack item = item(type);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.setBasePotionType(base);
        for (int i = 0; i < amplifiers.length; i++) {
            meta.addCustomEffect(new PotionEffect(PotionEffectType.values()[i], 600, amplifiers[i]), true);
        }
        item.setItemMeta(meta);
        return item;
    }

    private ItemStack craft(ItemStack... matrix) {
        return call(new PrepareItemCraftEvent(new CraftingInventory(matrix))).getInventory().getResult();
    }

    private ItemStack craft(Material... grid) {
        // Maps materials to one-item stacks and keeps null as an empty slot, so a grid can be
        // written as a plain list of materials.
        return craft(Arrays.stream(grid).map(m -> m == null ? null : item(m)).toArray(ItemStack[]::new));
    }

    private static void assertSnaps(Vector expected, Vector raw) {
        // The snapped vector has unit length, so its dot product with the normalized expected
        // direction is 1 only when both point the same way; for example (3, 2.7, 0.3) must land on
        // (1, 1, 0) divided by √2.
        assertEquals(1, Propulsor26D.snapToNearest(raw).dot(expected.normalize()), 1e-9);
    }

    @Test // tier from the base key's prefix, else from custom amplifiers; nothing to read -> NONE
    void potionTier() {
        assertEquals(PotionTier.NORMAL, PotionTier.fromItem(potion(POTION, PotionType.TURTLE_MASTER)));
        assertEquals(PotionTier.EXTENDED, PotionTier.fromItem(potion(SPLASH_POTION, PotionType.LONG_SWIFTNESS)));
        assertEquals(PotionTier.STRONG, PotionTier.fromItem(potion(LINGERING_POTION, PotionType.STRONG_SWIFTNESS)));
        assertEquals(PotionTier.STRONG, PotionTier.fromItem(potion(POTION, PotionType.WATER, 0, 1)));
        // With no base type, a single amplifier of 0 reads NORMAL, while WATER with no custom
        // effects and a plain STONE item both give NONE.
        assertEquals(PotionTier.NORMAL, PotionTier.fromItem(potion(POTION, null, 0)));
        assertEquals(PotionTier.NONE, PotionTier.fromItem(potion(POTION, PotionType.WATER)));
        assertEquals(PotionTier.NONE, PotionTier.fromItem(item(STONE)));
    }

    @Test // near-zero -> up; otherwise the nearest of the 26 unit directions, handed out as a copy
    void snapToNearest() {
        // A raw vector of length 1e-4 counts as near zero and snaps to up even though it points
        // along +x.
        assertSnaps(new Vector(0, 1, 0), new Vector(1e-4, 0, 0));
        assertSnaps(new Vector(1, 1, 0), new Vector(3, 2.7, 0.3));
        assertSnaps(new Vector(0, 0, -1), new Vector(0.2, -0.3, -4));
        // Scaling a returned vector by 7 must leave every table entry at unit length, which holds
        // only if snapToNearest returns a copy and not a table entry.
        Propulsor26D.snapToNearest(new Vector(0, 0, 5)).multiply(7);
        assertTrue(Propulsor26D.getAll().stream().allMatch(v -> Math.abs(v.length() - 1) < 1e-9));
    }

    @Test // 3 planks + redstone bottom-right in a 2x2 grid or a 3x3 corner square; strays block it
    void thrusterRecipe() {
        ThrusterFactory thruster = new ThrusterFactory(plugin);
        // Mixed plank kinds match, but moving the redstone to the top-left slot of a 2x2 grid
        // gives no result.
        assertTrue(thruster.isThrusterItem(craft(OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, REDSTONE)));
        assertNull(craft(REDSTONE, OAK_PLANKS, OAK_PLANKS, OAK_PLANKS));
        assertTrue(thruster.isThrusterItem(
                craft(null, null, null, null, OAK_PLANKS, OAK_PLANKS, null, OAK_PLANKS, REDSTONE)));
        assertNull(craft(STICK, null, null, null, OAK_PLANKS, OAK_PLANKS, null, OAK_PLANKS, REDSTONE));
    }

    @Test // redstone / armor stand / iron chestplate column; a stray item elsewhere blocks it
    void manequinRecipe() {
        assertNotNull(craft(null, REDSTONE, null, null, ARMOR_STAND, null, null, IRON_CHESTPLATE, null));
        assertNull(craft(STICK, REDSTONE, null, null, ARMOR_STAND, null, null, IRON_CHESTPLATE, null));
    }

    @Test // arrows all round a potion are needed: one missing gives nothing
    void tippedArrowNeedsEightArrows() {
        ItemStack[] grid = new ItemStack[9];
        // Arrays.fill puts one shared arrow stack in every slot before the center is replaced by a
        // potion; clearing a single corner then gives no result.
        Arrays.fill(grid, item(ARROW));
        grid[4] = potion(POTION, PotionType.SWIFTNESS);
        assertNotNull(craft(grid));
        grid[0] = null;
        assertNull(craft(grid));
    }
}
