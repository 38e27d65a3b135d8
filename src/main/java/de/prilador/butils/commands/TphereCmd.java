/*
 * Teleports a named online player to the calling player's current position, for players holding
 * butils.admin.command.tphere.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TphereCmd implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if(player.hasPermission("butils.admin.command.tphere")){
                if(args.length == 1){
                    // The destination is the sender's location at the moment the command runs; the
                    // target does not follow later movement.
                    Location location = player.getLocation();
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target != null){
                        // The target is moved first, and only then are the players told.
                        target.teleport(location);
                        if(target.getName() != player.getName()){
                            player.sendMessage(Butils.PREFIX + "Der Spieler " + ChatColor.GOLD + target.getName() + ChatColor.GRAY + " wurde zu dir teleportiert.");
                        }
                        // The target is always informed and told who pulled them over.
                        target.sendMessage(Butils.PREFIX + "Du wurdest zu " + ChatColor.GOLD + player.getName() + ChatColor.GRAY + " teleportiert.");
                    }else{
                        player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieser Spieler ist nicht auf dem Netzwerk.");
                    }
                }else{
                    player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /tphere <Spieler>");
                }
            }else{
                // The section-sign code gives the same red that ChatColor.RED produces in the
                // other messages.
                player.sendMessage(Butils.PREFIX + "§cDazu hast du keine Rechte.");
            }
        }else{
            sender.sendMessage(Butils.PREFIX + "§cDas kannst du nur als Spieler.");
        }
        return true;
    }
}
