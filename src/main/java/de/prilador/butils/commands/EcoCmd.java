/*
 * Lets a sender holding butils.admin.command.eco change an online player's balance. The checks run
 * in order: permission, then exactly three arguments with the first in ACTIONS, then the player
 * being online, then the amount parsing as an int. Only after all of them pass does it call
 * EconomyManager and report the balance it reads back. Every branch returns true, so Bukkit never
 * adds the plugin.yml usage text to these messages.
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
 * Sets, raises or lowers an online player's balance through EconomyManager. There is no Player
 * check, so the console can use this too.
 */
public class EcoCmd implements CommandExecutor, TabCompleter {

    /**
     * contains is case-sensitive, so "SET" gets the usage message. The same list feeds tab
     * completion.
     */
    private static final List<String> ACTIONS = List.of("set", "add", "remove");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("butils.admin.command.eco")) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        // An unknown action is refused here, before the player lookup, so the switch below needs
        // no default branch. "/eco give EcoTarget 5" gets usage even though EcoTarget is online.
        if (args.length != 3 || !ACTIONS.contains(args[0])) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /eco <set/add/remove> <Spieler> <Betrag>");
            return true;
        }
        Player target = Bukkit.getPlayer(args[1]);
        if (target == null) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
            return true;
        }
        int amount;
        try {
            // Any int passes, zero and negatives included. Text such as "zehn", or a value past
            // the int range, throws and is answered below.
            amount = Integer.parseInt(args[2]);
        } catch (NumberFormatException exception) {
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Der Betrag muss eine Zahl sein.");
            return true;
        }
        switch (args[0]) {
            case "set":
                EconomyManager.setMoney(target, amount);
                break;
            case "add":
                EconomyManager.addMoney(target, amount);
                break;
            case "remove":
                EconomyManager.removeMoney(target, amount);
                break;
        }
        // The balance is read after the change, so set 100, add 20, remove 30 reports 90$.
        sender.sendMessage(Butils.PREFIX + "Das Guthaben von " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " beträgt nun " + EconomyManager.getMoney(target) + "$.");
        return true;
    }

    /**
     * Offers set, add and remove for the first argument and online player names for the second,
     * by a case-insensitive prefix match.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        if (args.length == 1) {
            list.addAll(ACTIONS);
        } else if (args.length == 2) {
            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                list.add(onlinePlayer.getName());
            }
        }
        List<String> completerlist = new ArrayList<>();
        // Both sides are lowercased, so "TabP" and "tabp" both offer TabPlayer. An empty last
        // argument matches every entry, and from the third argument on the list is empty.
        String currentarg = args[args.length - 1].toLowerCase();
        for (String s : list) {
            if (s.toLowerCase().startsWith(currentarg)) {
                completerlist.add(s);
            }
        }
        return completerlist;
    }
}
