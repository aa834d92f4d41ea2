/*
 * Drives the cooldown and charge listeners by firing events for the test player alice, then reads
 * her client item cooldowns in ticks. It covers food, pearls, totems, placed entities, block
 * placement charges and exploding beds and anchors. world, alice, call, item, at and last all come
 * from the shared test base.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPlaceEvent;
import org.bukkit.event.entity.EntityResurrectEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class CooldownJobsTest extends PluginTestBase {

    /**
     * Places one more block than there are charges, each at its own x, and expects only the last
     * placement to be cancelled, followed by the refusal message and a cooldown on the visual
     * item.
     */
    private void assertPlacementCharges(Material block, Material visual, int charges) {
        for (int i = 0; i <= charges; i++) {
            Block placed = world.getBlockAt(20 + i, 64, 20);
            placed.setType(block);
            // The item in hand is the visual material, which can differ from the placed block,
            // such as sweet berries for a sweet berry bush.
            boolean cancelled = call(new BlockPlaceEvent(placed, item(visual), alice)).isCancelled();
            assertEquals(i == charges, cancelled, block + " placement " + (i + 1));
        }
        assertEquals("Not enough charges! Please wait.", last(alice.getReceivedMessages()));
        assertTrue(alice.getCooldown(visual) > 0);
    }

    /**
     * Every call reuses the block at 3, 64, 3 in the given world and right-clicks its top face
     * with the main hand.
     */
    private PlayerInteractEvent useBlock(World in, Material type, Material inHand) {
        Block block = in.getBlockAt(3, 64, 3);
        block.setType(type);
        return call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, item(inHand), block, BlockFace.UP, EquipmentSlot.HAND));
    }

    @Test
    void goldenApplesGoOnCooldown() {
        call(new PlayerItemConsumeEvent(alice, item(Material.GOLDEN_APPLE)));
        call(new PlayerItemConsumeEvent(alice, item(Material.ENCHANTED_GOLDEN_APPLE)));
        // At 20 ticks per second, 280 ticks is 14 s and 800 ticks is 40 s; the two apples keep
        // separate cooldowns.
        assertEquals(280, alice.getCooldown(Material.GOLDEN_APPLE));
        assertEquals(800, alice.getCooldown(Material.ENCHANTED_GOLDEN_APPLE));
    }

    @Test
    void enderPearlGoesOnCooldown() {
        EnderPearl pearl = (EnderPearl) world.spawnEntity(alice.getEyeLocation(), EntityType.ENDER_PEARL);
        pearl.setShooter(alice);
        call(new ProjectileLaunchEvent(pearl));
        // 200 ticks is a 10 s pearl cooldown.
        assertEquals(200, alice.getCooldown(Material.ENDER_PEARL));
    }

    @Test
    void totemCannotSaveTwiceWithinItsCooldown() {
        assertFalse(call(new EntityResurrectEvent(alice)).isCancelled());
        // The first save starts a 900-tick (45 s) cooldown, so a second resurrection within it is
        // cancelled.
        assertEquals(900, alice.getCooldown(Material.TOTEM_OF_UNDYING));
        assertTrue(call(new EntityResurrectEvent(alice)).isCancelled());
    }

    @Test
    void endCrystalGoesOnCooldown() {
        call(new EntityPlaceEvent(world.spawnEntity(at(2, 64, 2), EntityType.END_CRYSTAL), alice));
        assertEquals(400, alice.getCooldown(Material.END_CRYSTAL));
    }

    @Test
    void onlyTntMinecartsGoOnCooldown() {
        // A plain minecart starts no cooldown; only the TNT minecart gets its 300 ticks.
        call(new EntityPlaceEvent(world.spawnEntity(at(2, 64, 2), EntityType.MINECART), alice));
        assertEquals(0, alice.getCooldown(Material.TNT_MINECART));
        call(new EntityPlaceEvent(world.spawnEntity(at(2, 64, 2), EntityType.TNT_MINECART), alice));
        assertEquals(300, alice.getCooldown(Material.TNT_MINECART));
    }

    @Test
    void cobwebsHaveThreeCharges() {
        assertPlacementCharges(Material.COBWEB, Material.COBWEB, 3);
    }

    @Test
    void sweetBerryBushesHaveFourCharges() {
        assertPlacementCharges(Material.SWEET_BERRY_BUSH, Material.SWEET_BERRIES, 4);
    }

    @Test
    void tntHasThreeCharges() {
        assertPlacementCharges(Material.TNT, Material.TNT, 3);
    }

    @Test
    void explodingBedsAndAnchorsGoOnCooldown() {
        // A bed explodes outside the Overworld, so the first use goes through and starts the
        // default 10 s, which is 200 ticks, and the second use is cancelled.
        World nether = new World("world_nether", World.Environment.NETHER);
        assertFalse(useBlock(nether, Material.RED_BED, Material.AIR).isCancelled());
        assertEquals(200, alice.getCooldown(Material.RED_BED));
        assertTrue(useBlock(nether, Material.RED_BED, Material.AIR).isCancelled());

        // An Overworld bed and an anchor charged with glowstone start no cooldown.
        assertFalse(useBlock(world, Material.WHITE_BED, Material.AIR).isCancelled());
        assertFalse(useBlock(world, Material.RESPAWN_ANCHOR, Material.GLOWSTONE).isCancelled());
        assertEquals(0, alice.getCooldown(Material.WHITE_BED) + alice.getCooldown(Material.RESPAWN_ANCHOR));
        // An empty-hand use in the Overworld starts the anchor's cooldown, so the click with a
        // stick is cancelled; the anchor has its own key, so the Nether bed's cooldown has no
        // effect on it.
        useBlock(world, Material.RESPAWN_ANCHOR, Material.AIR);
        assertTrue(useBlock(world, Material.RESPAWN_ANCHOR, Material.STICK).isCancelled());
        assertEquals(200, alice.getCooldown(Material.RESPAWN_ANCHOR));
    }
}
