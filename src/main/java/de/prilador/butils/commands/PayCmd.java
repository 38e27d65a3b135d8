/*
 * Lets a player holding butils.command.pay hand part of their balance to an online player. The
 * checks run in a fixed order: Player sender, permission, exactly two arguments, target online,
 * amount parses, amount above zero, balance covers it. The first check that fails sends its red
 * message and ends the command with true. Only after all of them pass does the amount leave the
 * sender and reach the target through EconomyManager, and both players are told.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;
import de.prilador.butils.api.EconomyManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Moves an amount from the sender's balance to an online player's, through EconomyManager. The
 * amount must be a whole number above zero that the sender's balance covers.
 */
public class PayCmd implements CommandExecutor, TabCompleter {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The balance calls below take a Player, so the console is turned away first.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
            return true;
        }
        Player player = (Player) sender;
        if (!player.hasPermission("butils.command.pay")) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        if (args.length != 2) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /pay <Spieler> <Betrag>");
            return true;
        }
        Player target = Bukkit.getPlayer(args[0]);
        if (target == null) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
            return true;
        }
        int amount;
        try {
            amount = Integer.parseInt(args[1]);
        } catch (NumberFormatException exception) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Der Betrag muss eine Zahl sein.");
            return true;
        }
        // This keeps the balance check and the transfer to positive amounts only; "0" is refused
        // here.
        if (amount <= 0) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Der Betrag muss größer als 0 sein.");
            return true;
        }
        // A balance equal to the amount is enough: with 100, a payment of 100 goes through and one
        // of 101 does not.
        if (EconomyManager.getMoney(player) < amount) {
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dein Guthaben reicht dafür nicht aus.");
            return true;
        }
        // The sender is debited before the target is credited. Paying oneself is not refused, so
        // in that case both calls act on the same Player.
        EconomyManager.removeMoney(player, amount);
        EconomyManager.addMoney(target, amount);
        player.sendMessage(Butils.PREFIX + "Du hast " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " " + amount + "$ gezahlt.");
        target.sendMessage(Butils.PREFIX + "Du hast " + amount + "$ von " + ChatColor.GOLD + player.getName() + ChatColor.GRAY + " erhalten.");
        return true;
    }

    /**
     * Suggests online player names for the first argument by a case-insensitive prefix match.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completerlist = new ArrayList<>();
        // Only the first argument, the name, gets suggestions; the amount gets none.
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
