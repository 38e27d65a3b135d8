/*
 * Reports how many players are online out of the server's maximum and lists their names. Any
 * sender holding butils.admin.command.list can use it, the console included.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListCmd implements CommandExecutor{

    private final Butils butils = Butils.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 0){
            if(sender.hasPermission("butils.admin.command.list")){
                StringBuilder builder = new StringBuilder();
                // Names are appended in the order Bukkit.getOnlinePlayers returns them.
                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    builder.append(onlinePlayer.getName());
                    builder.append(", ");
                }
                // Both counts are read live: with 3 players online and a limit of 20 the line
                // reads 3 von 20.
                sender.sendMessage(Butils.PREFIX + "Es sind aktuell " + ChatColor.GOLD + Bukkit.getOnlinePlayers().size() + ChatColor.GRAY + " von " + ChatColor.GOLD + Bukkit.getServer().getMaxPlayers() + ChatColor.GRAY + " Spielern online.");
                sender.sendMessage(Butils.PREFIX + "Folgende Spieler sind aktuell online: ");
                sender.sendMessage(Butils.PREFIX + builder);
            }else{
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            }
        }else{
            // Any argument at all prints the usage instead of the list.
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /list");
        }
        return true;
    }
}
