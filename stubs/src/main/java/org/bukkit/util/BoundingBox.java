// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.util;

public class BoundingBox {
    private final double maxY;

    public BoundingBox(double minY, double maxY) {
        this.maxY = maxY;
    }

    public double getMaxY() {
        return maxY;
    }
}
