/*
 * Stands in for the server's API: a handful of the items that a server knows.
 */
package org.bukkit;

public enum Material {
    STONE, DIRT, COBBLESTONE, OAK_LOG, OAK_PLANKS, IRON_INGOT, GOLD_INGOT, DIAMOND, BREAD, APPLE
}
