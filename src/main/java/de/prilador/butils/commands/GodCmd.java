/*
 * Toggles god mode for the calling player or for a named online player, and offers online player
 * names as tab completions. onCommand reads the current state by looking up the player's UUID in
 * the collection returned by getGodmode. It then calls setGodmode with the opposite value, so the
 * shared SettingsManager is the one place that holds who is in god mode. Both fields are read from
 * Butils.getPlugin() when the object is built, so the plugin and its settings manager must exist
 * before this command is created.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;
import de.prilador.butils.utils.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class GodCmd implements CommandExecutor, TabCompleter {

    private final Butils butils = Butils.getPlugin();
    private final SettingsManager sett = butils.getSettingsManager();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments only a player can toggle, because the console has no god mode of its
        // own. One argument toggles the named player and also works from the console. Any other
        // count prints the usage.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("butils.admin.command.god")) {
                    // Membership decides the direction: a UUID already present means switching off
                    // and returning early, otherwise the code falls through to switching on.
                    if (sett.getGodmode().contains(player.getUniqueId())) {
                        sett.setGodmode(player, false);
                        player.sendMessage(Butils.PREFIX + "Dein Godmodus wurde " + ChatColor.GOLD + "deaktiviert.");
                        return true;
                    }
                    sett.setGodmode(player, true);
                    player.sendMessage(Butils.PREFIX + "Dein Godmodus wurde " + ChatColor.GOLD + "aktiviert.");
                } else {
                    player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
            }
        } else if (args.length == 1) {
            // The other-player form needs its own permission node, so holding only
            // butils.admin.command.god does not allow targeting others.
            if (sender.hasPermission("butils.admin.command.god.other")) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    if (sett.getGodmode().contains(target.getUniqueId())) {
                        sett.setGodmode(target, false);
                        if (target.getName() != sender.getName()) {
                            sender.sendMessage(Butils.PREFIX + "Der Godmodus von " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " wurde" + ChatColor.GOLD + " deaktiviert.");
                        }
                        target.sendMessage(Butils.PREFIX + "Dein Godmodus wurde " + ChatColor.GOLD + "deaktiviert.");
                        return true;
                    }
                    sett.setGodmode(target, true);
                    if (target.getName() != sender.getName()) {
                        sender.sendMessage(Butils.PREFIX + "Der Godmodus von " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " wurde" + ChatColor.GOLD + " aktiviert.");
                    }
                    target.sendMessage(Butils.PREFIX + "Dein Godmodus wurde " + ChatColor.GOLD + "aktiviert.");
                } else {
                    sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            }
        } else {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /god <Spieler>");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        if(args.length == 0){
            return null;
        }
        // Only the first argument gets candidates; from the second argument on the list stays
        // empty and an empty list is returned.
        if(args.length == 1){
            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                list.add(onlinePlayer.getName());
            }
        }
        List<String> completerlist = new ArrayList<String>();
        // Matching is a case-insensitive prefix test on the word being typed: with Steve and Alex
        // online, "st" keeps only Steve, and an empty word keeps every name.
        String arg = args[args.length - 1].toLowerCase();
        for (String s : list) {
            String s1 = s.toLowerCase();
            if (s1.startsWith(arg))
                completerlist.add(s);
        }
        return completerlist;
    }
}
