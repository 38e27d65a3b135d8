/*
 * Sets a player's game mode through two command names with different argument words: gm takes 0 to
 * 3, and gamemode takes survival, creative, adventure or spectator. One argument changes the
 * sender's own mode and needs a Player sender; two arguments apply the mode to a named online
 * player and also work from the console. Both forms require butils.admin.command.gamemode. Any
 * other argument count, or an unrecognised mode, prints a usage line chosen by the command name.
 * Tab completion suggests mode words for gamemode and online player names for the second argument.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GRAY;
import static org.bukkit.ChatColor.RED;

public class GamemodeCmd implements CommandExecutor, TabCompleter {

    private final Butils butils = Butils.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Self form: args[0] is the mode and the sender is the player whose mode changes.
        if (args.length == 1) {
            if (sender instanceof Player) {
                // The instanceof check above allows this cast.
                Player player = (Player)sender;

                if (player.hasPermission("butils.admin.command.gamemode")) {
                    // Command.getName() is the registered name rather than the label typed, so the
                    // branch follows which registered command ran, gm or gamemode.
                    if (command.getName().equalsIgnoreCase("gm")) {
                        // Codes map 0 to survival, 1 to creative, 2 to adventure and 3 to
                        // spectator. Matching is exact string equality, so "01" or "4" falls to
                        // default.
                        switch (args[0]) {
                            case "0":
                                player.setGameMode(GameMode.SURVIVAL);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Überleben" + GRAY + " gesetzt.");
                                break;
                            case "1":
                                player.setGameMode(GameMode.CREATIVE);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Kreativ" + GRAY + " gesetzt.");
                                break;
                            case "2":
                                player.setGameMode(GameMode.ADVENTURE);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Abenteuer" + GRAY + " gesetzt.");
                                break;
                            case "3":
                                player.setGameMode(GameMode.SPECTATOR);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Zuschauer" + GRAY + " gesetzt.");
                                break;
                            // An unknown code changes nothing; the usage line is picked by the
                            // exact command name.
                            default:
                                switch (command.getName()) {
                                    case "gm":
                                        sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gm <0/1/2/3> <Spieler>");
                                        break;
                                    case "gamemode":
                                        sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gamemode <0/1/2/3> <Spieler>");
                                        break;
                                }
                                break;
                        }
                    } else if (command.getName().equalsIgnoreCase("gamemode")) {
                        // The switch matches mode words case-sensitively, so "Creative" is
                        // rejected with the usage line, while "creative" works.
                        switch (args[0]) {
                            case "survival":
                                player.setGameMode(GameMode.SURVIVAL);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Überleben" + GRAY + " gesetzt.");
                                break;
                            case "creative":
                                player.setGameMode(GameMode.CREATIVE);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Kreativ" + GRAY + " gesetzt.");
                                break;
                            case "adventure":
                                player.setGameMode(GameMode.ADVENTURE);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Abenteuer" + GRAY + " gesetzt.");
                                break;
                            case "spectator":
                                player.setGameMode(GameMode.SPECTATOR);
                                player.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Zuschauer" + GRAY + " gesetzt.");
                                break;
                            default:
                                switch (command.getName()) {
                                    case "gm":
                                        sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gm <0/1/2/3> <Spieler>");
                                        break;
                                    case "gamemode":
                                        sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gamemode <survival/creative/adventure/spectator> <Spieler>");
                                        break;
                                }
                                break;
                        }
                    }
                } else {
                    // Reached only for a Player sender, so player and sender are the same object
                    // here.
                    player.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
                }
            } else {
                // The one-argument form changes the sender's own mode, so a non-player sender is
                // refused.
                sender.sendMessage(Butils.PREFIX + RED + "Das kannst du nur als Spieler.");
            }
        } else if (args.length == 2) {
            // The permission is checked once, up front, and returns early, so the per-command
            // branches below need no check of their own.
            if (!sender.hasPermission("butils.admin.command.gamemode")) {
                sender.sendMessage(Butils.PREFIX + RED + "Dazu hast du keine Rechte.");
                return true;
            }
            if (command.getName().equalsIgnoreCase("gm")) {
                // Bukkit.getPlayer returns null when no online player matches args[1], which leads
                // to the not-found message.
                Player target = Bukkit.getPlayer(args[1]);
                if (target != null) {
                    switch (args[0]) {
                        case "0":
                            target.setGameMode(GameMode.SURVIVAL);
                            // The target is told in every case, with "geändert" here where the
                            // self form says "gesetzt".
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Überleben" + GRAY + " geändert.");
                            // The sender's confirmation is skipped when both getName() calls
                            // return the same String reference; otherwise the sender also gets the
                            // target's name and new mode.
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Überleben" + GRAY + " geändert.");
                            }
                            break;
                        case "1":
                            target.setGameMode(GameMode.CREATIVE);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Kreativ" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Kreativ" + GRAY + " geändert.");
                            }
                            break;
                        case "2":
                            target.setGameMode(GameMode.ADVENTURE);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Abenteuer" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Abenteuer" + GRAY + " geändert.");
                            }
                            break;
                        case "3":
                            target.setGameMode(GameMode.SPECTATOR);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Zuschauer" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Zuschauer" + GRAY + " geändert.");
                            }
                            break;
                        // An unknown code leaves the target's mode untouched and prints usage.
                        default:
                            switch (command.getName()) {
                                case "gm":
                                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gm <0/1/2/3> <Spieler>");
                                    break;
                                case "gamemode":
                                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gamemode <survival/creative/adventure/spectator> <Spieler>");
                                    break;
                            }
                            break;
                    }
                } else {
                    // The player lookup runs before the mode is checked, so "/gm 9 nobody" reports
                    // the missing player rather than the bad code.
                    sender.sendMessage(Butils.PREFIX + RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                }
            } else if (command.getName().equalsIgnoreCase("gamemode")) {
                Player target = Bukkit.getPlayer(args[1]);
                if (target != null) {
                    // Mode words here are case-sensitive too: "SURVIVAL" goes to the default
                    // branch.
                    switch (args[0]) {
                        case "survival":
                            target.setGameMode(GameMode.SURVIVAL);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Überleben" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Überleben" + GRAY + " geändert.");
                            }
                            break;
                        case "creative":
                            target.setGameMode(GameMode.CREATIVE);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Kreativ" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Kreativ" + GRAY + " geändert.");
                            }
                            break;
                        case "adventure":
                            target.setGameMode(GameMode.ADVENTURE);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Abenteuer" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Abenteuer" + GRAY + " geändert.");
                            }
                            break;
                        case "spectator":
                            target.setGameMode(GameMode.SPECTATOR);
                            target.sendMessage(Butils.PREFIX + "Dein Spielmodus wurde zu " + GOLD + "Zuschauer" + GRAY + " geändert.");
                            if (!(target.getName() == sender.getName())) {
                                sender.sendMessage(Butils.PREFIX + "Der Spielmodus von " + GOLD + target.getName() + GRAY + " wurde zu " + GOLD + "Zuschauer" + GRAY + " geändert.");
                            }
                            break;
                        // An unrecognised word changes nothing for the target.
                        default:
                            switch (command.getName()) {
                                case "gm":
                                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gm <0/1/2/3> <Spieler>");
                                    break;
                                case "gamemode":
                                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gamemode <survival/creative/adventure/spectator> <Spieler>");
                                    break;
                            }
                            break;
                    }
                } else {
                    // As in the gm branch, the missing player is reported before the mode word is
                    // looked at.
                    sender.sendMessage(Butils.PREFIX + RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                }
            }
        } else {
            // Zero, three or more arguments land here; the usage text is chosen by exact command
            // name.
            switch (command.getName()) {
                case "gm":
                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gm <0/1/2/3> <Spieler>");
                    break;
                case "gamemode":
                    sender.sendMessage(Butils.PREFIX + RED + "Verwende: /gamemode <survival/creative/adventure/spectator> <Spieler>");
                    break;
            }
        }
        // Returns true on every path, so Bukkit's own usage message from plugin.yml is never
        // shown.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        List<String> list = new ArrayList<>();

        // Guards the args[args.length - 1] lookup below, which would fail on an empty array.
        if (args.length == 0) {
            return list;
        } else {
            if (args.length == 1) {
                // Only gamemode gets first-argument suggestions; gm's digit codes are not offered,
                // so its first position completes to nothing.
                if (command.getName().equalsIgnoreCase("gamemode")) {
                    list.add("survival");
                    list.add("creative");
                    list.add("adventure");
                    list.add("spectator");
                }
            }

            // The second position completes to online player names for both commands.
            if (args.length == 2) {
                for (Player all : Bukkit.getOnlinePlayers()) {

                    list.add(all.getName());

                }
            }

            List<String> completerlist = new ArrayList<>();

            // Keeps entries whose lowercase form starts with the lowercase last argument, in their
            // original case. For "/gamemode s" this keeps survival and spectator; for "SP" only
            // spectator.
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
}
