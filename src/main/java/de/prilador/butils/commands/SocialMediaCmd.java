/*
 * Answers the twitter, discord and youtube commands with a message and a URL taken from the plugin
 * config. A single executor handles all three and branches on command.getName(), which is the
 * registered command name rather than the label the sender typed. Each branch is active only while
 * its enabled flag in the config is true.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SocialMediaCmd implements CommandExecutor{

    private final Butils butils = Butils.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // TWITTER
        if(command.getName().equalsIgnoreCase("twitter") || command.getName().equalsIgnoreCase("t")){
            // A disabled service answers with the same text as a missing permission, and the
            // command itself stays registered.
            if(butils.getConfig().getBoolean("twitter.enabled")){
                if(args.length == 0){
                    // Message and URL are read from the config on every call, so a reloaded config
                    // takes effect without re-registering the command.
                    sender.sendMessage(Butils.PREFIX + ChatColor.AQUA + butils.getConfig().getString("twitter.message"));
                    sender.sendMessage(Butils.PREFIX + ChatColor.GRAY + butils.getConfig().getString("twitter.url"));
                    return true;
                }
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /twitter");
                return true;
            }
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
        }
        // DISCORD
        else if(command.getName().equalsIgnoreCase("discord") || command.getName().equalsIgnoreCase("dc")){
            if(butils.getConfig().getBoolean("discord.enabled")){
                if(args.length == 0){
                    // Each service colors its message line differently, while the URL line is
                    // always gray.
                    sender.sendMessage(Butils.PREFIX + ChatColor.DARK_PURPLE + butils.getConfig().getString("discord.message"));
                    sender.sendMessage(Butils.PREFIX + ChatColor.GRAY + butils.getConfig().getString("discord.url"));
                    return true;
                }
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /discord");
                return true;
            }
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        // YOUTUBE
        else if(command.getName().equalsIgnoreCase("youtube") || command.getName().equalsIgnoreCase("yt")){
            if(butils.getConfig().getBoolean("youtube.enabled")){
                if(args.length == 0){
                    sender.sendMessage(Butils.PREFIX + ChatColor.RED + butils.getConfig().getString("youtube.message"));
                    sender.sendMessage(Butils.PREFIX + ChatColor.GRAY + butils.getConfig().getString("youtube.url"));
                    return true;
                }
                sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /youtube");
                return true;
            }
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            return true;
        }
        // A command name outside the three groups produces no output but still counts as handled.
        return true;
    }
}
