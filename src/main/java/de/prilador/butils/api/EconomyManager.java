/*
 * Static helpers that keep integer balances in the plugin's economy configuration under the key
 * "<player name>.money", changing only the in-memory copy.
 */
package de.prilador.butils.api;

import de.prilador.butils.Butils;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class EconomyManager {

    /**
     * Captured once, when the class initialises, so economy.yml must already be loaded by then.
     */
    private static final FileConfiguration config = Butils.getPlugin().getEconomyConfig();

    public static int getMoney(Player player) {
        return config.getInt(player.getName() + ".money");
    }

    public static void setMoney(Player player, int money) {
        config.set(player.getName() + ".money", money);
    }

    public static void addMoney(Player player, int money) {
        config.set(player.getName() + ".money", getMoney(player) + money);
    }

    /**
     * No lower bound is checked: a balance of 10 minus 30 is stored as -20.
     */
    public static void removeMoney(Player player, int money) {
        config.set(player.getName() + ".money", getMoney(player) - money);
    }
}
