/*
 * Shows the calling player's balance, or that of a named online player. The value is read through
 * the static EconomyManager.getMoney and printed with a trailing dollar sign.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;
import de.prilador.butils.api.EconomyManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MoneyCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The console is refused even for the one-argument form, although that form names its
        // target explicitly.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // A single node, butils.command.money, covers both looking up yourself and looking up
            // others.
            if (player.hasPermission("butils.command.money")) {
                if (args.length == 0) {
                    player.sendMessage(Butils.PREFIX + "Dein Guthaben beträgt " + EconomyManager.getMoney(player) + "$.");
                } else if (args.length == 1) {
                    // Only online players resolve; any other name yields null and the
                    // not-on-network message.
                    Player target = Bukkit.getPlayer(args[0]);
                    if (target != null) {
                        player.sendMessage(Butils.PREFIX + "Das Guthaben von " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " beträgt " + EconomyManager.getMoney(target) + "$.");
                    } else {
                        player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                    }
                } else {
                    player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /money <Spieler>");
                }
            } else {
                player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            }
        } else {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
        }
        return true;
    }
}
