package net.bradetec.tacticalSMP.miscelaneous;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.util.Vector;

public class Propulsor26D {

    // All 26 normalised neighbor directions of a 3×3×3 cube (centre removed)
    private static final List<Vector> ALL_26;

    static {
        List<Vector> list = new ArrayList<>(26);
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    // Diagonals normalise to components of ±1/√2 or ±1/√3. All 26 end up with
                    // length 1, so dot products compare only angles.
                    list.add(new Vector(dx, dy, dz).normalize());
                }
        ALL_26 = Collections.unmodifiableList(list);
    }

    /**
     * Returns all 26 unit vectors derived from the 3×3×3 block ring directions,
     * each normalised to length 1.
     */
    public static List<Vector> getAll() {
        return ALL_26;
    }

    /**
     * Snaps {@code rawDirection} to the nearest of the 26 fixed vectors.
     * Returns a cloned, normalised vector.
     *
     * @param rawDirection the direction to snap (need not be normalised)
     * @return the closest discrete normalised vector
     */
    public static Vector snapToNearest(Vector rawDirection) {
        // A near-zero vector has no usable direction to normalise.
        if (rawDirection == null || rawDirection.lengthSquared() < 1e-6) {
            // Degenerate: default to straight up
            return new Vector(0, 1, 0);
        }
        Vector dir = rawDirection.clone().normalize();
        Vector best = ALL_26.get(0);
        // Starting below any possible dot product lets the first candidate always win. On a tie,
        // the earlier entry in dx, dy, dz loop order is kept.
        double bestDot = -Double.MAX_VALUE;
        for (Vector candidate : ALL_26) {
            double dot = dir.dot(candidate);
            if (dot > bestDot) {
                bestDot = dot;
                best = candidate;
            }
        }
        // The copy lets callers mutate the result without changing the shared list entries.
        return best.clone();
    }
}
