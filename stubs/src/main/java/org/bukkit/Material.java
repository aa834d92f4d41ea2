// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit;

import org.bukkit.block.data.BlockData;

/** The item and block types the plug-in and its tests use. */
public enum Material {
    AIR, STONE, OAK_PLANKS, SPRUCE_PLANKS, BIRCH_PLANKS, ARROW, TIPPED_ARROW, BOW, CROSSBOW,
    POTION, SPLASH_POTION, LINGERING_POTION, NOTE_BLOCK, REDSTONE, ARMOR_STAND,
    IRON_CHESTPLATE, SHIELD, IRON_AXE, END_CRYSTAL, MINECART,
    TNT_MINECART, ENDER_PEARL, GOLDEN_APPLE, ENCHANTED_GOLDEN_APPLE, TOTEM_OF_UNDYING, COBWEB,
    SWEET_BERRIES, SWEET_BERRY_BUSH, TNT, WHITE_BED, RED_BED, RESPAWN_ANCHOR, GLOWSTONE,
    LIGHTNING_ROD, STICK;

    public boolean isAir() {
        return this == AIR;
    }

    public BlockData createBlockData() {
        return new BlockData();
    }
}
