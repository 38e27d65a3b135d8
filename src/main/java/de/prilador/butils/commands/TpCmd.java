/*
 * Teleports players for a sender holding butils.admin.command.tp. With one name, the sender, who
 * must be a player, moves to that player. With two names, the first named player moves to the
 * second, and the console may do this too. Any other argument count prints usage, and every path
 * returns true.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Teleports the sender to a named online player or, with two names, the first player to the
 * second. The two-name form needs no Player sender, so the console can use it.
 */
public class TpCmd implements CommandExecutor {

    private final Butils butils;

    public TpCmd(Butils butils) {
        this.butils = butils;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // One node covers both forms. It is checked before the argument count, so a sender without
        // it never sees the usage message.
        if (!sender.hasPermission("butils.admin.command.tp")) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        if (args.length == 1) {
            if (!(sender instanceof Player)) {
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
                return true;
            }
            Player player = (Player) sender;
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                return true;
            }
            player.teleport(target.getLocation());
            player.sendMessage(Butils.PREFIX + "Du wurdest zu " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " teleportiert.");
        } else if (args.length == 2) {
            Player player = Bukkit.getPlayer(args[0]);
            Player target = Bukkit.getPlayer(args[1]);
            // Either name being offline gives the same message, without saying which one.
            if (player == null || target == null) {
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                return true;
            }
            // The first player gets the target's location at this moment and is told, whoever sent
            // the command.
            player.teleport(target.getLocation());
            player.sendMessage(Butils.PREFIX + "Du wurdest zu " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " teleportiert.");
            // Names are compared so that a player who names himself first gets only the message
            // above. The console, whose name differs, gets this confirmation.
            if (!player.getName().equals(sender.getName())) {
                sender.sendMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + player.getName() + ChatColor.GRAY + " wurde zu " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " teleportiert.");
            }
        } else {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /tp <Spieler> [Spieler]");
        }
        return true;
    }
}
