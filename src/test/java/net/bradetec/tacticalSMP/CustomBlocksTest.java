/*
 * Checks the plugin's two custom blocks, the thruster and the manequin, by firing Bukkit events
 * through call and advancing scheduler ticks, then reading action bars, entity velocity, custom
 * names and cancellation flags. Both custom items come from the plugin's registered recipe
 * results, so they carry whatever data those recipes put on them. The thruster test runs its steps
 * in one fixed order, since each step reads the direction and power state left by the step before.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.bradetec.tacticalSMP.miscelaneous.Propulsor26D;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class CustomBlocksTest extends PluginTestBase {

    /**
     * Looks the recipe up under the plugin's namespace and returns the item that recipe yields.
     */
    private ItemStack recipeResult(String key) {
        return Bukkit.getRecipe(new NamespacedKey(plugin, key)).getResult();
    }

    /**
     * Fires a main-hand right-click by alice on the block's top face, where a null item means an
     * empty hand; the returned event lets the caller check whether the plugin cancelled it.
     */
    private PlayerInteractEvent click(Block block, ItemStack inHand) {
        return call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, inHand, block, BlockFace.UP, EquipmentSlot.HAND));
    }

    @Test
    void thrusterIsPlacedTurnedPoweredAndBroken() {
        Block block = world.getBlockAt(10, 64, 10);
        // The block becomes a note block first because a BlockPlaceEvent describes a block that is
        // already in place.
        block.setType(Material.NOTE_BLOCK);
        call(new BlockPlaceEvent(block, recipeResult("thruster"), alice));

        // A plain click is cancelled and steps the direction forward from 1 to 2; the two sneaking
        // clicks then step backward, 2 to 1 and then wrapping to 26, as the second action bar
        // shows.
        assertTrue(click(block, null).isCancelled());
        assertTrue(last(alice.getReceivedActionBars()).startsWith("§bDireção 26D [2/26]"));
        alice.setSneaking(true);
        click(block, null);
        click(block, null);
        alice.setSneaking(false);
        assertTrue(last(alice.getReceivedActionBars()).startsWith("§bDireção 26D [26/26]"));

        Entity zombie = world.spawnEntity(at(11, 64, 10), EntityType.ZOMBIE);
        block.setPowered(true);
        // After powering, the physics event comes from the block beneath, and four ticks later the
        // adjacent zombie's velocity equals table entry 25, shown to players as 26/26, scaled by
        // 1.1; toString compares all three components exactly.
        call(new BlockPhysicsEvent(block.getRelative(BlockFace.DOWN)));
        Bukkit.getScheduler().tick(4);
        Vector expected = Propulsor26D.getAll().get(25).clone().multiply(1.1);
        assertEquals(expected.toString(), zombie.getVelocity().toString());

        // A break that another plug-in cancels keeps the thruster and its direction.
        BlockBreakEvent refused = new BlockBreakEvent(block, alice);
        refused.setCancelled(true);
        call(refused);
        // The plain click after the refused break moves from 26 to 1, wrapping forward, which
        // shows the stored direction outlived the cancelled break.
        assertTrue(click(block, null).isCancelled());
        assertTrue(last(alice.getReceivedActionBars()).startsWith("§bDireção 26D [1/26]"));

        // After a real break the click is no longer cancelled, and with the zombie's velocity
        // reset, eight more ticks leave it at zero, so the block no longer pushes.
        call(new BlockBreakEvent(block, alice));
        assertFalse(click(block, null).isCancelled());
        zombie.setVelocity(new Vector());
        Bukkit.getScheduler().tick(8);
        assertEquals(0.0, zombie.getVelocity().lengthSquared());
    }

    @Test
    void manequinIsPlacedOnceAndCountsHits() {
        ItemStack manequins = recipeResult("manequin");
        manequins.setAmount(2);
        // Clicking a block with a stack of two spawns exactly one armor stand and takes one item
        // from the stack.
        click(world.getBlockAt(5, 63, 5), manequins);

        List<Entity> stands = world.getEntities().stream().filter(e -> e instanceof ArmorStand).toList();
        assertEquals(1, stands.size());
        assertEquals(1, manequins.getAmount());
        ArmorStand stand = (ArmorStand) stands.get(0);
        // The name shows current over maximum health, starting at 18.0 of 18.0.
        assertEquals("§c❤ 18.0 / 18.0", stand.getCustomName());

        // The first hit is cancelled, so the stand takes no vanilla damage from it; after two hits
        // of 7 the shown health is 17.0, only 1.0 below the start, so the count does not follow
        // the event's damage amount.
        assertTrue(call(new EntityDamageByEntityEvent(alice, stand, 7)).isCancelled());
        call(new EntityDamageByEntityEvent(alice, stand, 7));
        assertEquals("§c❤ 17.0 / 18.0", stand.getCustomName());
        // Manipulating the stand is cancelled as well, so its equipment can't be taken or swapped
        // through that event.
        assertTrue(call(new PlayerArmorStandManipulateEvent(alice, stand)).isCancelled());

        ArmorStand fresh = (ArmorStand) world.spawnEntity(at(6, 64, 6), EntityType.ARMOR_STAND);
        // Setting just these two persistent keys makes a plain armor stand count as a manequin
        // here, and a 7-damage hit at 1.0 health leaves it dead.
        fresh.getPersistentDataContainer().set(new NamespacedKey(plugin, "is_manequin"), PersistentDataType.BYTE, (byte) 1);
        fresh.getPersistentDataContainer().set(new NamespacedKey(plugin, "manequin_hp"), PersistentDataType.DOUBLE, 1.0);
        call(new EntityDamageByEntityEvent(alice, fresh, 7));
        assertTrue(fresh.isDead());
    }
}
