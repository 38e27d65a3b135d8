/*
 * Gives the calling player a stack of an item chosen by its material name, with an optional
 * amount, and tab-completes material names. onCommand turns the typed name into a Material
 * constant, builds an ItemStack of it and adds it to the player's inventory. Unknown names and
 * non-numeric amounts are caught and answered with a chat message instead of failing the command.
 * onTabComplete offers every Material name in lower case, filtered by what has been typed so far.
 */
package de.prilador.butils.commands;

import de.prilador.butils.Butils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ICmd implements CommandExecutor, TabCompleter {
    private final Butils butils = Butils.getPlugin();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console senders are refused, because the item goes into the sender's own inventory.
        if(sender instanceof Player){
            Player player = (Player)sender;
            if(player.hasPermission("butils.admin.command.i")){
                if(args.length == 1){
                    String matstring = args[0];
                    if(matstring != null){
                        // Material.valueOf needs the exact enum constant name, so the input is
                        // upper-cased: "stone" becomes STONE.
                        // An unknown name makes valueOf throw IllegalArgumentException.
                        try{
                            Material material = Material.valueOf(matstring.toUpperCase());
                            ItemStack itemStack = new ItemStack(material);
                            // With only a name the amount is fixed at 64, and the reply reports
                            // 64x.
                            itemStack.setAmount(64);
                            player.getInventory().addItem(itemStack);
                            // The reply echoes the enum name lower-cased, so "Stone" typed by the
                            // player comes back as "stone".
                            player.sendMessage(Butils.PREFIX + "Du hast das Item " + ChatColor.GOLD + "64x " + material.name().toLowerCase() + ChatColor.GRAY + " erhalten.");
                        }catch (IllegalArgumentException exception){
                            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieses Item gibt es nicht.");
                        }
                    }else{
                        player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /i <Item> <Anzahl>");
                    }
                }else if(args.length == 2){
                    String matstring = args[0];
                    String countstring = args[1];
                    if(matstring != null || countstring != null){
                        int count;
                        try{
                            // The count is parsed before the material lookup, so a non-numeric
                            // count such as "ten" reaches the first catch below, and an unknown
                            // item name the second.
                            count = Integer.parseInt(countstring);
                            Material material = Material.valueOf(matstring.toUpperCase());
                            ItemStack itemStack = new ItemStack(material);
                            // The parsed count is used directly: "/i diamond 10" builds a stack of
                            // ten diamonds and reports 10x.
                            itemStack.setAmount(count);
                            player.getInventory().addItem(itemStack);
                            player.sendMessage(Butils.PREFIX + "Du hast das Item " + ChatColor.GOLD + count + "x " + material.name().toLowerCase() + ChatColor.GRAY + " erhalten.");
                            return true;
                        }catch (NumberFormatException exception){
                            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Die Anzahl muss eine Zahl sein.");
                        }catch (IllegalArgumentException exception){
                            player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dieses Item gibt es nicht.");
                        }
                    }else{
                        player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /i <Item> <Anzahl>");
                    }
                }else{
                    player.sendMessage(Butils.PREFIX + ChatColor.RED + "Verwende: /i <Item> <Anzahl>");
                }
            }else{
                player.sendMessage(Butils.PREFIX + ChatColor.RED + "Dazu hast du keine Rechte.");
            }
        }else{
            sender.sendMessage(Butils.PREFIX + ChatColor.RED + "Das kannst du nur als Spieler.");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> list = new ArrayList<>();
        // Without butils.commands.see the sender gets an empty list and therefore no suggestions
        // at all.
        if(!sender.hasPermission("butils.commands.see")){
            return list;
        }
        // Suggestions are built only for the first argument; while the amount is typed the list
        // stays empty and nothing is offered.
        if(args.length == 1){
            for (Material value : Material.values()) {
                list.add(value.name().toLowerCase());
            }
        }
        List<String> completerlist = new ArrayList<String>();
        // Prefix match on the last argument: "dia" keeps diamond, diamond_sword and every other
        // material name starting with dia.
        String currentarg = args[args.length - 1].toLowerCase();
        for (String s : list) {
            String s1 = s.toLowerCase();
            if (s1.startsWith(currentarg))
                completerlist.add(s);
        }
        return completerlist;
    }
}
