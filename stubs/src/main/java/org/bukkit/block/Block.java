// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A block of a world: its type and the redstone power a run gives it. */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private boolean powered;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public boolean isBlockPowered() {
        return powered;
    }

    /** Stand-in: power reaching the block through a neighbour counts as direct here. */
    public boolean isBlockIndirectlyPowered() {
        return false;
    }

    /** Stand-in: a run gives or takes the block's redstone power. */
    public void setPowered(boolean powered) {
        this.powered = powered;
    }
}
