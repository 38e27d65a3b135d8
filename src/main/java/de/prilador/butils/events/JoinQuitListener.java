/*
 * Handles player join and quit. On join, players with the automessages permission get a welcome
 * block showing online and maximum player counts, and may have flight enabled. Join and quit
 * broadcasts are then replaced by prefixed messages or removed, depending on the boolean config
 * keys join and quit.
 */
package de.prilador.butils.events;

import de.prilador.butils.Butils;
import de.prilador.butils.utils.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitListener implements Listener {
    private final Butils butils;
    private final SettingsManager sett;

    public JoinQuitListener() {
        butils = Butils.getPlugin();
        sett = butils.getSettingsManager();
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Players without this permission see no welcome block and never get auto-fly from this
        // handler.
        if (player.hasPermission("butils.admin.automessages")) {
            player.sendMessage(ChatColor.DARK_GRAY + "-----------------------------------------------------");
            player.sendMessage(" ");
            player.sendMessage(Butils.PREFIX + "Willkommen zurück " + ChatColor.GOLD + player.getName() + "!");
            player.sendMessage(Butils.PREFIX + "Es sind aktuell " + ChatColor.GOLD + Bukkit.getServer().getOnlinePlayers().size() + ChatColor.GRAY + " von " + ChatColor.GOLD + Bukkit.getServer().getMaxPlayers() + ChatColor.GRAY + " Spielern online.");
            // This is nested, so auto-fly needs both permissions. setAllowedFly tells the player
            // only when flight was not allowed yet.
            if (player.hasPermission("butils.auto.fly")) {
                sett.setAllowedFly(player, true);
            }
            player.sendMessage(" ");
            player.sendMessage(ChatColor.DARK_GRAY + "-----------------------------------------------------");
        }

        // A missing join key reads as false, so the join broadcast is then suppressed by setting
        // the message to null.
        if(butils.getConfig().getBoolean("join")) {
            event.setJoinMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + event.getPlayer().getName() + ChatColor.GRAY + " hat den Server betreten.");
        } else {
            event.setJoinMessage(null);
        }
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {

        // Same rule as on join: a false or missing quit key removes the quit broadcast.
        if(butils.getConfig().getBoolean("quit")) {
            event.setQuitMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + event.getPlayer().getName() + ChatColor.GRAY +  " hat den Server verlassen.");
        } else {
            event.setQuitMessage(null);
        }
    }
}
