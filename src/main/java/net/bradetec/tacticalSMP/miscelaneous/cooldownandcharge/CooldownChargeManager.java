/*
 * Tracks two kinds of lock in memory for each player and string resource key: a queue of times at
 * which spent charges return, and one interval time before the resource can be used again.
 * getState creates entries lazily and prunes expired times on each call. consumeCharge chains
 * recharges so that each one waits for the previous one to finish. setPlayerStates and
 * getAllForPlayer exchange these states with the storage layer.
 */
package net.bradetec.tacticalSMP.miscelaneous.cooldownandcharge;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;

public class CooldownChargeManager {

    public static final class ChargeConfig {

        public final Material visualMaterial;
        public final int maxCharges;
        public final long chargeDurationMs;
        public final long intervalMs;

        public ChargeConfig(Material visualMaterial, int maxCharges, long chargeDurationMs, long intervalMs) {
            this.visualMaterial = visualMaterial;
            // Clamping guarantees at least one charge, so a full queue in consumeCharge always has
            // a head to peek.
            this.maxCharges = Math.max(1, maxCharges);
            this.chargeDurationMs = Math.max(0L, chargeDurationMs);
            this.intervalMs = Math.max(0L, intervalMs);
        }
    }

    public static final class PlayerResourceState {
        public Material visualMaterial;

        // Times at which each consumed charge becomes available again.
        public final Deque<Long> pendingChargeReadyAt = new ArrayDeque<>();

        /**
         * Absolute time in ms when the interval lock ends; 0 means no lock.
         */
        public long intervalReadyAt = 0L;

        public PlayerResourceState() {
        }

        /**
         * consumeCharge appends ready times in non-decreasing order, so polling from the front
         * until a future time is found clears each expired charge.
         */
        public void pruneExpired(long nowMs){
            while (!pendingChargeReadyAt.isEmpty() && pendingChargeReadyAt.peekFirst() <= nowMs ){
                pendingChargeReadyAt.pollFirst();
            }
            if(intervalReadyAt <= nowMs){
                intervalReadyAt = 0L;
            }
        }
    }

    /**
     * When allowed is false, remainingCharges is 0 and waitMs is the time until the next charge;
     * when it is true, they give the charges left and the cooldown to display.
     */
    public record ChargeResult(boolean allowed, int remainingCharges, long waitMs){}

    // Stores all resource states per player
    private final Map<UUID, Map<String, PlayerResourceState>> states = new HashMap<>();

    public PlayerResourceState getState(UUID playerId,String resourceKey, Material visualMaterial,long nowMs){
        PlayerResourceState state = states.computeIfAbsent(playerId, k -> new HashMap<>())
                .computeIfAbsent(resourceKey, k -> new PlayerResourceState());

        if(visualMaterial != null) state.visualMaterial = visualMaterial;

        state.pruneExpired(nowMs);
        return state;
    }

    public void startSimpleCooldown(UUID playerId,String resourceKey, Material visualMaterial,
                                    long durationMs,long nowMs){

        if(durationMs<=0L) return;

        PlayerResourceState state = getState(playerId,resourceKey,visualMaterial,nowMs);
        // Math.max keeps a longer lock that is already running: a 5000 ms lock set at 0 followed
        // by a 2000 ms one at 1000 still ends at 5000.
        state.intervalReadyAt = Math.max(state.intervalReadyAt,nowMs+durationMs);
    }

    public ChargeResult consumeCharge(UUID playerId, String resourceKey,ChargeConfig config, long nowMs){
        PlayerResourceState state = getState(playerId,resourceKey,config.visualMaterial, nowMs);

        int usedCharges= state.pendingChargeReadyAt.size();
        int availableCharges = config.maxCharges - usedCharges;

        // No charge left: report the time until the first one is ready
        if(availableCharges<=0){
            long firstReadyAt = state.pendingChargeReadyAt.peekFirst();
            // The 50 ms floor, one server tick, keeps the reported wait positive even if the head
            // is due now.
            long waitMs = Math.max(50L, firstReadyAt - nowMs);
            return new ChargeResult(false,0,waitMs);
        }

        long rechargeStartMs;

        if(state.pendingChargeReadyAt.isEmpty()){
            rechargeStartMs = nowMs;
        }else{
            // new charge can only start after when the last busy charge is ready
            rechargeStartMs = state.pendingChargeReadyAt.peekLast();
        }

        // With a chargeDuration of 3000 and uses at 0 and 1000, the ready times are 3000 and 6000,
        // because the second charge starts recharging only at 3000.
        long readyAtMs = rechargeStartMs + config.chargeDurationMs;
        state.pendingChargeReadyAt.addLast(readyAtMs);

        // extend the interval lock after consuming a charge
        if(config.intervalMs > 0L){
            state.intervalReadyAt = Math.max(state.intervalReadyAt, nowMs + config.intervalMs);
        }

        int remainingCharges = config.maxCharges - state.pendingChargeReadyAt.size();
        long visualCooldownMs;

        if(remainingCharges==0){
            // if there are 0 charges left, the lock is the longer of the interval
            // and the remainder of the charge that becomes ready first.
            visualCooldownMs=Math.max(config.intervalMs, state.pendingChargeReadyAt.peekFirst()-nowMs);
        }else{
            // if there are charges, use the interval instead.
            visualCooldownMs = config.intervalMs;
        }

        return new ChargeResult(true, remainingCharges, visualCooldownMs);
    }

    /**
     * Entries with no pending charges and no future interval are dropped, and a player left with
     * none is removed so that no empty inner maps remain.
     */
    public void setPlayerStates(UUID playerId, Map<String, PlayerResourceState> loadedStates, long nowMs){
        Map<String, PlayerResourceState> cleanMap = new HashMap<>();

        if(loadedStates!= null){
            for(Map.Entry<String,PlayerResourceState> entry : loadedStates.entrySet()){
                PlayerResourceState state = entry.getValue();
                if(state == null) continue;

                state.pruneExpired(nowMs);

                if(state.pendingChargeReadyAt.isEmpty() && state.intervalReadyAt <= nowMs) continue;
                cleanMap.put(entry.getKey(),state);
            }
        }

        if(cleanMap.isEmpty()) states.remove(playerId);
        else states.put(playerId,cleanMap);
    }

    /**
     * Returns the manager's own inner map after pruning, or an immutable empty map; pruned entries
     * stay in the map even when fully expired.
     */
    public Map<String, PlayerResourceState> getAllForPlayer(UUID playerId, long nowMs){
        Map<String, PlayerResourceState> map = states.get(playerId);
        if (map == null) return Map.of();

        for (PlayerResourceState state : map.values()) state.pruneExpired(nowMs);
        return map;
    }

    public void removePlayer(UUID playerId){
        states.remove(playerId);
    }

    /**
     * Rounds up to 50 ms ticks with a minimum of one: 120 ms gives 3 ticks and 1 ms gives 1.
     */
    public static int msToTicks(long ms){
        if(ms<=0L) return  0;
        return Math.max(1, (int) Math.ceil(ms/50.0));
    }

}
