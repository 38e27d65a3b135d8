/*
 * Stands in for the server's API: the potion effects that the plug-in gives.
 */
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
