/*
 * Sends a player a help list of the plugin's commands, showing each entry only when the player
 * could use it. The social media lines depend on the enabled flags in the plugin config, the same
 * flags SocialMediaCmd checks. The admin lines depend on permission nodes, several of which match
 * those the commands themselves check, such as butils.admin.command.god in GodCmd and
 * butils.admin.command.list in ListCmd.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCmd implements CommandExecutor{

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player){
            Player player = (Player)sender;
            // Any argument after /help skips the list and prints the usage line instead.
            if(args.length == 0){
                player.sendMessage(Butils.PREFIX + " ---------- Commands ---------- ");
                // getBoolean returns false for a key that is not set, so a config without
                // twitter.enabled hides this line.
                if(Butils.getPlugin().getConfig().getBoolean("twitter.enabled")){
                    player.sendMessage(Butils.PREFIX + "/twitter --> Bekomme den Twitterlink.");
                }
                if(Butils.getPlugin().getConfig().getBoolean("discord.enabled")){
                    player.sendMessage(Butils.PREFIX + "/discord --> Bekomme den Discordlink.");
                }
                if(Butils.getPlugin().getConfig().getBoolean("youtube.enabled")){
                    player.sendMessage(Butils.PREFIX + "/youtube --> Bekomme den Youtubelink.");
                }
                if(player.hasPermission("butils.admin.command.gamemode")){
                    player.sendMessage(Butils.PREFIX + "/gamemode --> Ändere deinen Spielmodus.");
                    player.sendMessage(Butils.PREFIX + "/gm --> Ändere deinen Spielmodus.");
                }
                if(player.hasPermission("butils.admin.command.heal")){
                    player.sendMessage(Butils.PREFIX + "/heal --> Heile dich oder andere Spieler.");
                }
                // The item entries are gated by butils.admin.command.i, the same node ICmd checks
                // before handing out items. Both the long and the short command name are listed.
                if(player.hasPermission("butils.admin.command.i")){
                    player.sendMessage(Butils.PREFIX + "/item --> Gebe dir items");
                    player.sendMessage(Butils.PREFIX + "/i --> Gebe dir items");
                }
                if(player.hasPermission("butils.admin.command.fly")){
                    player.sendMessage(Butils.PREFIX + "/fly --> Erlaube oder verbiete Spielern zu fliegen.");
                }
                if(player.hasPermission("butils.admin.command.god")){
                    player.sendMessage(Butils.PREFIX + "/god --> Ändere deinen Godmodus oder den von einem anderen Spieler.");
                }
                if(player.hasPermission("butils.admin.command.list")){
                    player.sendMessage(Butils.PREFIX + "/list --> Liste alle Spieler auf.");
                }
                // The closing rule is sent only after the list, so an empty list still shows the
                // header and this footer.
                player.sendMessage(Butils.PREFIX + " ----------------------------- ");
                return true;
            }
            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /help");
        }else{
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
        }
        return true;
    }
}
