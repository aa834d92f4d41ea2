/*
 * Exercises CooldownChargeManager directly with fixed timestamps in place of the clock. It covers
 * consuming charges, the refusals and wait times reported, pruning of expired times on reads and
 * in setPlayerStates, simple cooldowns and the conversion from milliseconds to ticks. Most tests
 * work on one player and the resource key "k".
 */
package net.bradetec.tacticalSMP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager.ChargeConfig;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager.ChargeResult;
import net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge.CooldownChargeManager.PlayerResourceState;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class CooldownChargeManagerTest {
    private final CooldownChargeManager manager = new CooldownChargeManager();
    private final UUID id = UUID.randomUUID();

    /**
     * Every use goes to key "k", so successive calls within a test share one queue of pending
     * charges.
     */
    private ChargeResult use(ChargeConfig config, long now) {
        return manager.consumeCharge(id, "k", config, now);
    }

    /**
     * Copies the pending times into a list so their order can be compared; reading through
     * getState also prunes times already past.
     */
    private List<Long> pending(long now) {
        return new ArrayList<>(manager.getState(id, "k", null, now).pendingChargeReadyAt);
    }

    /**
     * Builds a state by hand, used to feed setPlayerStates directly.
     */
    private static PlayerResourceState state(long intervalReadyAt, Long... readyAt) {
        PlayerResourceState state = new PlayerResourceState();
        state.intervalReadyAt = intervalReadyAt;
        state.pendingChargeReadyAt.addAll(List.of(readyAt));
        return state;
    }

    @Test // three uses at t=0 are ready at 10, 20, 30 s; the charge back at 10 s queues after 30 s
    void chargesRefillOneAfterAnother() {
        // An interval of 0 means only the charges limit use in this test.
        ChargeConfig config = new ChargeConfig(Material.COBWEB, 3, 10_000, 0);
        assertEquals(2, use(config, 0).remainingCharges());
        assertEquals(1, use(config, 0).remainingCharges());
        assertEquals(0, use(config, 0).remainingCharges());
        // At 9999 nothing has expired yet; each new charge is queued 10000 ms after the one
        // before, giving 10000, 20000 and 30000.
        assertEquals(List.of(10_000L, 20_000L, 30_000L), pending(9_999));
        // At 10000 the first time has passed, so one charge is back and the use succeeds; the wait
        // reported is 20000 - 10000 = 10000, the time until the next charge.
        assertEquals(new ChargeResult(true, 0, 10_000), use(config, 10_000));
        assertEquals(List.of(20_000L, 30_000L, 40_000L), pending(10_000));
    }

    @Test // no charge left: refused without change, wait = first ready - now with a 50 ms floor
    void refusesWhenNoChargeLeft() {
        ChargeConfig config = new ChargeConfig(Material.TNT, 2, 10_000, 0);
        use(config, 0);
        use(config, 0);
        // First ready at 10000 minus now 4000 gives a wait of 6000.
        assertEquals(new ChargeResult(false, 0, 6_000), use(config, 4_000));
        // The real gap is 10000 - 9990 = 10 ms, which is raised to the 50 ms floor.
        assertEquals(new ChargeResult(false, 0, 50), use(config, 9_990));
        // Refused uses leave the queue exactly as it was.
        assertEquals(List.of(10_000L, 20_000L), pending(9_990));
    }

    @Test // interval while charges remain; on the last charge max(interval, first ready - now)
    void visualWait() {
        ChargeConfig config = new ChargeConfig(Material.SPLASH_POTION, 2, 10_000, 1_000);
        // One charge is left, so the wait shown is just the 1000 ms interval.
        assertEquals(new ChargeResult(true, 1, 1_000), use(config, 0));
        // This is the last charge, so the wait is max(1000, 10000 - 500) = 9500.
        assertEquals(new ChargeResult(true, 0, 9_500), use(config, 500));
        ChargeConfig longInterval = new ChargeConfig(Material.TNT, 1, 500, 2_000);
        // With a 500 ms charge and a 2000 ms interval, the wait is max(2000, 500 - 0) = 2000; key
        // "b" keeps this apart from "k".
        assertEquals(new ChargeResult(true, 0, 2_000), manager.consumeCharge(id, "b", longInterval, 0));
    }

    @Test // reads prune expired times; setPlayerStates replaces and keeps only entries with something pending
    void pruning() {
        use(new ChargeConfig(Material.TNT, 2, 10_000, 1_000), 0);
        // An interval ending exactly at the read time counts as expired and reads as 0.
        assertEquals(0L, manager.getState(id, "k", null, 1_000).intervalReadyAt);
        assertEquals(List.of(10_000L), pending(1_000));
        // The charge time equal to the read time is pruned too, leaving the entry with nothing
        // pending.
        assertTrue(manager.getAllForPlayer(id, 10_000).get("k").pendingChargeReadyAt.isEmpty());

        // At now 100, "idle" holds nothing and both of "expired"'s times are past, while "partly"
        // keeps its 500 and "locked" still has its interval to run.
        manager.setPlayerStates(id, Map.of("idle", state(0), "expired", state(50, 50L),
                "partly", state(0, 50L, 500L), "locked", state(500)), 100);
        Map<String, PlayerResourceState> kept = manager.getAllForPlayer(id, 100);
        assertEquals(Set.of("partly", "locked"), kept.keySet());
        assertEquals(List.of(500L), new ArrayList<>(kept.get("partly").pendingChargeReadyAt));
        // Passing a map with only an idle entry empties the player, which shows that
        // setPlayerStates replaces the old entries instead of merging with them.
        manager.setPlayerStates(id, Map.of("idle", state(0)), 100);
        assertTrue(manager.getAllForPlayer(id, 100).isEmpty());
    }

    @Test // a shorter cooldown never cuts a running one short; a longer one extends it
    void simpleCooldownNeverShortens() {
        // A 5000 ms cooldown from 0 ends at 5000; 1000 ms started at 1000 would end at 2000 and is
        // ignored, while 10000 ms started at 1000 moves the end to 11000. A null material is
        // accepted.
        manager.startSimpleCooldown(id, "k", Material.ENDER_PEARL, 5_000, 0);
        manager.startSimpleCooldown(id, "k", null, 1_000, 1_000);
        assertEquals(5_000L, manager.getState(id, "k", null, 1_000).intervalReadyAt);
        manager.startSimpleCooldown(id, "k", null, 10_000, 1_000);
        assertEquals(11_000L, manager.getState(id, "k", null, 1_000).intervalReadyAt);
    }

    @Test
    void msToTicksRoundsUp() {
        // One tick is 50 ms, and the result is rounded up, so 1 ms becomes 1 tick and 1001 ms
        // becomes 21.
        assertEquals(0, CooldownChargeManager.msToTicks(0));
        assertEquals(1, CooldownChargeManager.msToTicks(1));
        assertEquals(20, CooldownChargeManager.msToTicks(1_000));
        assertEquals(21, CooldownChargeManager.msToTicks(1_001));
    }
}
