/*
 * Holds per-player settings. Flight is read and written directly on the Player, with a chat notice
 * only when the value changes. Godmode is an in-memory list of UUIDs that the damage and food
 * listeners check.
 */
package de.prilador.butils.utils;

import de.prilador.butils.Butils;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SettingsManager {
    private final Butils butils;
    public SettingsManager() {
        butils = Butils.getPlugin();
    }
    public boolean isAllowedFly(Player player) {
        return player.getAllowFlight();
    }
    public void setAllowedFly(Player player, boolean value) {
        // Nothing changes and no message is sent when flight is already set to this value.
        if(player.getAllowFlight() != value) {
            player.setAllowFlight(value);
            if(value) {
                player.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + ChatColor.GOLD + " aktiviert.");
            } else if(!value) {
                player.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + ChatColor.GOLD + " deaktiviert.");
            }
        }
    }

    /**
     * Nothing here saves this list, so entries last only as long as this instance. Adding the same
     * player twice stores two copies, and a single removal then leaves the player in godmode.
     */
    private final ArrayList<UUID> godmode = new ArrayList<>();

    public void setGodmode(Player player, boolean value) {
        if(value) {
            godmode.add(player.getUniqueId());
        } else if(!value) {
            godmode.remove(player.getUniqueId());
        }
    }
    public ArrayList<UUID> getGodmode() {
        return godmode;
    }
}
