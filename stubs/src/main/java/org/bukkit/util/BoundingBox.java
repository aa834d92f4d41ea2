// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.util;

public class BoundingBox {
    private final double minY;
    private final double maxY;

    public BoundingBox(double minY, double maxY) {
        this.minY = minY;
        this.maxY = maxY;
    }

    public double getMinY() {
        return minY;
    }

    public double getMaxY() {
        return maxY;
    }
}
