// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.block.data;

/** A block's state, handed to block particles; nothing here reads it. */
public class BlockData {
}
