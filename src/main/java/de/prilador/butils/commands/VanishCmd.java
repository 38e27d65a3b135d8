/*
 * Keeps an in-memory list of vanished players and toggles membership for the sender or a named
 * online player. Entering vanish adds the player to the list, applies invisibility and hides them
 * from every online player; leaving reverses each of these steps. The join handler reads the same
 * list so that new arrivals cannot see anyone on it. One instance must therefore be registered
 * both as command executor and as event listener for the two paths to share state.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Toggles vanish for the sender or a named player. A vanished player gets an invisibility effect
 * and is hidden from every online player, and from each player who joins later.
 */
public class VanishCmd implements CommandExecutor, Listener{

    /**
     * Holds Player objects, and membership decides the toggle direction in both branches. Because
     * a player is added only when not already present, each player appears at most once.
     */
    ArrayList<Player> vanishedPlayers = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            // The self form and the other-player form share the permission
            // butils.admin.command.vanish.
            if(player.hasPermission("butils.admin.command.vanish")){
                if(args.length == 0){
                    if(vanishedPlayers.contains(player)){
                        vanishedPlayers.remove(player);
                        player.sendMessage(Butils.PREFIX + "Du bist nun nicht mehr unsichtbar.");
                        player.removePotionEffect(PotionEffectType.INVISIBILITY);
                        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                            // The plugin-qualified show call undoes the plugin-qualified hide, so
                            // Bukkit tracks this plugin's hiding apart from hides made by other
                            // plugins.
                            onlinePlayer.showPlayer(Butils.getPlugin(), player);
                        }
                        return true;
                    }
                    vanishedPlayers.add(player);
                    player.sendMessage(Butils.PREFIX + "Du bist nun unsichtbar.");
                    // Duration counts server ticks: 200000 ticks is about 2.8 hours at 20 ticks
                    // per second, with amplifier 1. The hiding lasts until toggled, but the potion
                    // effect ends after that time.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 1));
                    // The hide applies to the players online at this moment; onPlayerJoin hides
                    // the player from those who join later.
                    for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                        onlinePlayer.hidePlayer(Butils.getPlugin(), player);
                    }
                    return true;
                }else if(args.length == 1){
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target != null){
                        // The target branch toggles exactly like the self branch, but messages the
                        // target and, for a different sender, the sender as well.
                        if(!vanishedPlayers.contains(target)){
                            vanishedPlayers.add(target);
                            target.sendMessage(Butils.PREFIX + "Du bist nun unsichtbar.");
                            if(player.getName() != target.getName()){
                                player.sendMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " ist nun unsichtbar.");
                            }
                            target.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000, 1));
                            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                                onlinePlayer.hidePlayer(Butils.getPlugin(), target);
                            }
                            return true;
                        }
                        vanishedPlayers.remove(target);
                        target.sendMessage(Butils.PREFIX + "Du bist nun nicht mehr unsichtbar.");
                        if(player.getName() != target.getName()){
                            player.sendMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " ist nun nicht mehr unsichtbar.");
                        }
                        target.removePotionEffect(PotionEffectType.INVISIBILITY);
                        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                            onlinePlayer.showPlayer(Butils.getPlugin(), target);
                        }
                        return true;
                    }
                    // An unknown or offline name gets the shared not-found message constant.
                    player.sendMessage(Butils.PLAYER_NOT_EXISTS);
                    return true;
                }else{
                    player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /vanish");
                    return true;
                }
            }
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
        return true;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Each joining player has every listed player hidden from them; what the vanished players
        // themselves can see is left unchanged.
        for (Player vanishedPlayer : vanishedPlayers) {
            event.getPlayer().hidePlayer(Butils.getPlugin(), vanishedPlayer);
        }
    }
}
