/*
 * Toggles whether a player may fly. With no argument, the sending player toggles their own flight.
 * With one argument, a sender holding the ".other" permission toggles a named online player. Any
 * other argument count prints usage. Tab completion offers the names of online players that match
 * the typed prefix of the first argument, ignoring case.
 */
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

public class FlyCmd implements CommandExecutor, TabCompleter {

    private final Butils butils = Butils.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The no-argument form needs a Player sender and the permission butils.admin.command.fly.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player player = (Player)sender;

                if (player.hasPermission("butils.admin.command.fly")) {
                    // Flips the current allowFlight state, so repeated calls alternate between on
                    // and off.
                    if (player.getAllowFlight()) {
                        player.setAllowFlight(false);
                        player.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + GOLD + " deaktiviert.");
                    } else {
                        player.setAllowFlight(true);
                        player.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + GOLD + " aktiviert.");
                    }
                } else {
                    sender.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + RED + "Das kannst du nur als Spieler.");
            }
        } else if (args.length == 1) {
            // The one-argument form checks a separate permission and never casts the sender, so it
            // also works from the console.
            if (sender.hasPermission("butils.admin.command.fly.other")) {
                Player target = Bukkit.getPlayer(args[0]);
                // Bukkit.getPlayer returns null when no online player matches, which leads to the
                // not-found message.
                if (target != null) {
                    if (target.getAllowFlight()) {
                        target.setAllowFlight(false);
                        target.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + GOLD + " deaktiviert.");
                        // The target is always told. The sender's extra confirmation is skipped
                        // when target.getName() and sender.getName() return the same String
                        // reference.
                        if (!(target.getName() == sender.getName())) {
                            sender.sendMessage(Butils.PREFIX + "Der Flugmodus von " + GOLD + target.getName() + GRAY + " wurde " + GOLD + "deaktiviert.");
                        }
                    } else {
                        target.setAllowFlight(true);
                        target.sendMessage(Butils.PREFIX + "Dein Flugmodus wurde" + GOLD + " aktiviert.");
                        if (!(target.getName() == sender.getName())) {
                            sender.sendMessage(Butils.PREFIX + "Der Flugmodus von " + GOLD + target.getName() + GRAY + " wurde " + GOLD + "aktiviert.");
                        }
                    }
                } else {
                    sender.sendMessage(Butils.PREFIX + RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                }
            } else {
                sender.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
            }
        } else {
            // Two or more arguments reach this usage line.
            sender.sendMessage(Butils.PREFIX + RED + "Verwende: /fly <Spieler>");
        }
        // Returns true on every path, so Bukkit never prints the plugin.yml usage text; argument
        // errors are reported by the messages above.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        List<String> list = new ArrayList<>();

        // Only the first argument gets suggestions; at any later position the list stays empty and
        // nothing is offered.
        if (args.length == 1) {
            for (Player all : Bukkit.getOnlinePlayers()) {

                list.add(all.getName());

            }
        }

        List<String> completerlist = new ArrayList<>();

        // Keeps the names whose lowercase form starts with the lowercase typed text: with Steve
        // and Alex online, "st" gives [Steve] and an empty argument gives both.
        String currentarg = args[args.length - 1].toLowerCase();
        for (String strin : list) {
            String it = strin.toLowerCase();
            if (it.startsWith(currentarg)) {
                completerlist.add(strin);
            }
        }

        return completerlist;
    }
}
