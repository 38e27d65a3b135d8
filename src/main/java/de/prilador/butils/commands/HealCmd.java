package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.RED;

/**
 * Gives full health and a full food level. With no argument it heals the sender, who must be a
 * player with butils.admin.command.heal. With one argument it heals that online player and needs
 * butils.admin.command.heal.other. More than one argument only prints usage.
 */
public class HealCmd implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player player = (Player) sender;
                if (player.hasPermission("butils.admin.command.heal")) {
                    player.setHealth(player.getMaxHealth());
                    player.setFoodLevel(20);
                    player.sendMessage(Butils.PREFIX + "Du wurdest " + GOLD + "geheilt.");
                } else {
                    sender.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + RED + "Das kannst du nur als Spieler.");
            }
        } else if (args.length == 1) {
            // The sender need not be a player, so the console can heal others.
            if (sender.hasPermission("butils.admin.command.heal.other")) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target != null) {
                    target.setHealth(target.getMaxHealth());
                    target.setFoodLevel(20);
                    target.sendMessage(Butils.PREFIX + "Du wurdest " + GOLD + "geheilt.");
                    if (!target.getName().equals(sender.getName())) {
                        sender.sendMessage(Butils.PREFIX + "Der Spieler " + GOLD + target.getName() + GRAY + " wurde " + GOLD + "geheilt.");
                    }
                } else {
                    sender.sendMessage(Butils.PREFIX + RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
            }
        } else {
            sender.sendMessage(Butils.PREFIX + RED + "Verwende: /heal <Spieler>");
        }
        return true;
    }

    /**
     * Suggests online player names for the first argument by a case-insensitive prefix match.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completerlist = new ArrayList<>();
        if (args.length == 1) {
            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.getName().toLowerCase().startsWith(args[0].toLowerCase())) {
                    completerlist.add(all.getName());
                }
            }
        }
        return completerlist;
    }
}
