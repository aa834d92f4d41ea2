/*
 * Checks how stamina and the damage rules play out in combat: drain from blocking and sprint
 * attacks, loss of the shield and of sprinting when exhausted, headshot and back-hit bonuses, a
 * short window after a hotbar slot change in which hits are cancelled, and a powered lightning rod
 * that hurts entities next to it. Each test fires events through hit or call and advances
 * scheduler ticks, reading stamina from the boss bar through shownStamina. Starting stamina is
 * 100, and each regeneration step seen here adds 0.6.
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.papermc.paper.event.player.PlayerShieldDisableEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.jupiter.api.Test;

class StaminaCombatTest extends PluginTestBase {

    /** A zombie facing +z (yaw 0). */
    private LivingEntity zombie(double x, double z) {
        return (LivingEntity) world.spawnEntity(at(x, 64, z), EntityType.ZOMBIE);
    }

    /**
     * Returns the event so the test can read its changed damage or its cancellation.
     */
    private EntityDamageByEntityEvent hit(Entity damager, Entity target, double damage) {
        return call(new EntityDamageByEntityEvent(damager, target, damage));
    }

    @Test
    void staminaTasksRegenerateShowAndDrainWhileBlocking() {
        // Blocking a 99-damage hit leaves 1 point out of the full 100.
        drainByBlocking(alice, 99);
        alice.setBlocking(true);
        // One tick: regeneration (1 -> 1.6), the display, then the drain (1.6 -> 0) drops the shield.
        Bukkit.getScheduler().tick();
        assertFalse(alice.isBlocking());
        // Over the next 20 ticks stamina rises by one 0.6 step, from 0 to 0.6, still below the
        // threshold of 20, so the bar keeps the exhausted title in red.
        Bukkit.getScheduler().tick(20);
        BossBar bar = alice.getShownBossBars().get(0);
        assertEquals("Stamina (Exausto)", bar.getTitle());
        assertEquals(BarColor.RED, bar.getColor());
        assertEquals(0.6, bar.getProgress() * 100, 1e-9);
    }

    @Test
    void blockingCostsStaminaAndExhaustionTakesTheShield() {
        Player bob = join("Bob");
        bob.getInventory().setItemInMainHand(item(Material.IRON_AXE));
        alice.setBlocking(true);
        hit(bob, alice, 4);
        // With bob holding an iron axe, a blocked 4-damage hit costs 10 points, 100 to 90, plus
        // 0.6 from the tick inside shownStamina.
        assertEquals(90.6, shownStamina(alice), 1e-9);

        // A blocked 40-damage hit empties stamina, lowers the shield and sets a 100-tick shield
        // cooldown.
        hit(bob, alice, 40);
        assertFalse(alice.isBlocking());
        assertEquals(100, alice.getCooldown(Material.SHIELD));
        // After that, raising a shield by right-click is cancelled, and so is the shield-disable
        // event an axe attack would fire.
        PlayerInteractEvent raise = call(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_AIR, item(Material.SHIELD),
                null, BlockFace.SELF, EquipmentSlot.HAND));
        assertTrue(raise.isCancelled());
        assertTrue(call(new PlayerShieldDisableEvent(alice)).isCancelled());
    }

    @Test
    void sprintAttackCostsStamina() {
        alice.setSprinting(true);
        // A sprinting hit of 5 costs 5 points: 100 to 95, plus 0.6 at the tick.
        hit(alice, zombie(3, 3), 5);
        assertEquals(95.6, shownStamina(alice), 1e-9);
    }

    @Test
    void exhaustedPlayersCannotSprint() {
        drainByBlocking(alice, 100);
        // At 0 stamina alice's sprint toggle is cancelled and her sprint flag stays off, while a
        // newly joined player at full stamina may still sprint.
        assertTrue(call(new PlayerToggleSprintEvent(alice, true)).isCancelled());
        assertFalse(alice.isSprinting());
        assertFalse(call(new PlayerToggleSprintEvent(join("Carol"), true)).isCancelled());
    }

    @Test
    void headshotsDealMoreDamage() {
        LivingEntity target = zombie(5, 5);
        // The zombie's feet are at y 64, so an arrow from alice's bow at y 65.8 counts as a
        // headshot: 8 damage becomes 14, alice hears the player-hit sound and crit particles
        // spawn.
        AbstractArrow arrow = new AbstractArrow(at(5, 65.8, 5));
        arrow.setShooter(alice);
        arrow.setWeapon(item(Material.BOW));
        assertEquals(14.0, hit(arrow, target, 8).getDamage(), 1e-9);
        assertTrue(alice.getHeardSounds().contains(Sound.ENTITY_ARROW_HIT_PLAYER));
        assertTrue(world.getSpawnedParticles().contains(Particle.CRIT));

        AbstractArrow bodyShot = new AbstractArrow(at(5, 64.5, 5));
        // An arrow at y 64.5 with no shooter keeps its 8 damage.
        bodyShot.setWeapon(item(Material.BOW));
        assertEquals(8.0, hit(bodyShot, target, 8).getDamage(), 1e-9);
    }

    @Test
    void hitsFromBehindDealMoreDamage() {
        // The target faces +z, so z - 1 is behind it and z + 1 in front.
        LivingEntity target = zombie(5, 5);
        alice.teleport(at(5, 64, 4));
        // From behind, a hit of 6 becomes 9 and alice hears a crit sound; from the front at z 6 it
        // stays 6.
        assertEquals(9.0, hit(alice, target, 6).getDamage(), 1e-9);
        assertTrue(alice.getHeardSounds().contains(Sound.ENTITY_PLAYER_ATTACK_CRIT));
        alice.teleport(at(5, 64, 6));
        assertEquals(6.0, hit(alice, target, 6).getDamage(), 1e-9);

        // Looking straight down (pitch 90) the target still faces +z by its yaw.
        target.teleport(new Location(world, 5, 64, 5, 0f, 90f));
        // alice is still in front at z 6, so the downward-looking target still takes 6, and moving
        // her behind gives 9 again.
        assertEquals(6.0, hit(alice, target, 6).getDamage(), 1e-9);
        alice.teleport(at(5, 64, 4));
        assertEquals(9.0, hit(alice, target, 6).getDamage(), 1e-9);
    }

    @Test
    void hitRightAfterASlotChangeIsCancelled() throws InterruptedException {
        LivingEntity target = zombie(3, 3);
        call(new PlayerItemHeldEvent(alice));
        // The hit right after the slot change is cancelled; after 80 ms of real time with no
        // scheduler tick the next hit passes, so the window is measured in wall-clock time and is
        // shorter than 80 ms.
        assertTrue(hit(alice, target, 6).isCancelled());
        Thread.sleep(80);
        assertFalse(hit(alice, target, 6).isCancelled());
    }

    @Test
    void poweredLightningRodElectrocutesWhatStandsBesideIt() {
        Block rod = world.getBlockAt(30, 64, 30);
        rod.setType(Material.LIGHTNING_ROD);
        // The rod sits at block x 30; the zombie at x 31.5 stands in the next block east, and the
        // one at x 34.5 is three blocks farther out.
        LivingEntity beside = zombie(31.5, 30.5);
        LivingEntity away = zombie(34.5, 30.5);
        rod.setPowered(true);
        // Powering the rod and then firing a physics event from its east neighbour starts it: 20
        // ticks take 2 health from the zombie beside it, 20 to 18, and none from the one farther
        // away.
        call(new BlockPhysicsEvent(rod.getRelative(BlockFace.EAST)));
        Bukkit.getScheduler().tick(20);
        assertEquals(18.0, beside.getHealth(), 1e-9);
        assertEquals(20.0, away.getHealth(), 1e-9);

        rod.setPowered(false);
        // Unpowering and a physics event on the rod stop it, so another 20 ticks leave 18.
        call(new BlockPhysicsEvent(rod));
        Bukkit.getScheduler().tick(20);
        assertEquals(18.0, beside.getHealth(), 1e-9);

        // A break that another plug-in cancels leaves a powered rod hurting; a real break stops it.
        rod.setPowered(true);
        call(new BlockPhysicsEvent(rod));
        BlockBreakEvent refused = new BlockBreakEvent(rod, alice);
        refused.setCancelled(true);
        call(refused);
        Bukkit.getScheduler().tick(20);
        // The powered rod keeps working through the refused break, 18 to 16, and after the real
        // break 20 more ticks cost nothing.
        assertEquals(16.0, beside.getHealth(), 1e-9);
        call(new BlockBreakEvent(rod, alice));
        Bukkit.getScheduler().tick(20);
        assertEquals(16.0, beside.getHealth(), 1e-9);
    }
}
