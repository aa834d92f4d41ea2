/*
 * Checks the potion rules: stack limits set on join, on an inventory click and on pickup, faster
 * throws along the look, a half-second drink, cooldowns after drinking by tier, and charges for
 * thrown potions. launch builds a thrown potion at alice's eyes with a given velocity and fires
 * its launch event, so the plugin may rewrite the velocity or cancel the throw, and the event
 * comes back for the test to read. potion builds a drinkable potion with one base type, which is
 * what the tier reading looks at.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.papermc.paper.datacomponent.DataComponentTypes;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

class PotionJobsTest extends PluginTestBase {

    private ProjectileLaunchEvent launch(Material type, Vector velocity) {
        ThrownPotion potion = new ThrownPotion(alice.getEyeLocation(), item(type));
        potion.setShooter(alice);
        potion.setVelocity(velocity);
        return call(new ProjectileLaunchEvent(potion));
    }

    private static ItemStack potion(PotionType type) {
        ItemStack potion = item(Material.POTION);
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.setBasePotionType(type);
        potion.setItemMeta(meta);
        return potion;
    }

    @Test
    void potionsGetTheirStackLimits() {
        Player carol = new Player("Carol", at(0, 64, 0));
        // The potion is in the inventory before the join, so the limit of 16 has to come from the
        // join handling and not from a later event.
        carol.getInventory().setItem(0, item(Material.POTION));
        org.bukkit.Bukkit.getServer().join(carol);
        assertEquals(16, carol.getInventory().getItem(0).getItemMeta().getMaxStackSize());

        ItemStack splash = item(Material.SPLASH_POTION);
        // The click event carries no view, only the clicked splash potion, and the limit of 8
        // appears on that same stack object.
        call(new InventoryClickEvent(null, splash));
        assertEquals(8, splash.getItemMeta().getMaxStackSize());

        ItemStack lingering = item(Material.LINGERING_POTION);
        // Picking up a lingering potion item also sets a limit of 8 on the picked-up stack.
        call(new EntityPickupItemEvent(alice, new Item(at(0, 64, 0), lingering)));
        assertEquals(8, lingering.getItemMeta().getMaxStackSize());
    }

    @Test
    void thrownPotionsFlyFasterAlongTheLook() {
        // The raw direction is dropped: its 0.1 in x comes out as 0.0, so only alice's look sets
        // the path.
        ProjectileLaunchEvent event = launch(Material.SPLASH_POTION, new Vector(0.1, 0.2, 0.3));
        Vector velocity = event.getEntity().getVelocity();
        // Alice looks straight along +z: 0.5 x 3.0 = 1.5 blocks per tick.
        assertEquals(0.0, velocity.getX(), 1e-9);
        assertEquals(1.5, velocity.getZ(), 1e-9);
    }

    @Test
    void drinkingTakesHalfASecond() {
        ItemStack potion = potion(PotionType.SWIFTNESS);
        // Right-clicking air with the potion sets its consume time to 0.5 s on the item before
        // drinking starts, down from the 1.6 s default of Consumable's builder.
        call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR, potion, null, BlockFace.SELF, EquipmentSlot.HAND));
        assertEquals(0.5f, potion.getData(DataComponentTypes.CONSUMABLE).consumeSeconds());
    }

    @Test
    void drinkCooldownsByTierAndThrowCharges() {
        call(new PlayerItemConsumeEvent(alice, potion(PotionType.STRONG_SWIFTNESS)));
        // A strong potion gives 120 ticks; the extended one then gives 220 rather than 120 + 220,
        // so each drink sets the cooldown anew.
        assertEquals(120, alice.getCooldown(Material.POTION));
        call(new PlayerItemConsumeEvent(alice, potion(PotionType.LONG_TURTLE_MASTER)));
        assertEquals(220, alice.getCooldown(Material.POTION));

        // Four splash throws pass, and after the fourth all four charge marks are empty alongside
        // the cooldown text.
        for (int i = 0; i < 4; i++) {
            assertFalse(launch(Material.SPLASH_POTION, new Vector()).isCancelled());
        }
        assertEquals("◇ ◇ ◇ ◇ | On Cooldown...", last(alice.getReceivedActionBars()));
        // A fifth throw is cancelled and sends the out-of-charges message.
        assertTrue(launch(Material.SPLASH_POTION, new Vector()).isCancelled());
        assertEquals("Not enough charges! Please wait.", last(alice.getReceivedMessages()));

        // Lingering potions draw on their own charges: after one throw two of three marks stay
        // filled, and the item gets a 40-tick cooldown overlay.
        assertFalse(launch(Material.LINGERING_POTION, new Vector()).isCancelled());
        assertEquals("◆ ◆ ◇ | Ready!", last(alice.getReceivedActionBars()));
        assertEquals(40, alice.getCooldown(Material.LINGERING_POTION));
    }
}
