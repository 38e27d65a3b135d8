/*
 * Stands in for the server's console: loads the plug-in into a stand-in Server, then reads the
 * console lines that the README lists from standard input until "stop" or the end of input.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" ");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> server.join(words[1]);
                    case "quit" -> server.quit(online(server, words[1]));
                    // Bukkit gives an op the permissions whose default is op, but this only adds
                    // the "*" node to the name's set.
                    case "op" -> server.permissions(words[1]).add("*");
                    case "perm" -> server.permissions(words[1]).add(words[2]);
                    case "move" -> online(server, words[1]).teleport(new Location(Double.parseDouble(words[2]),
                            Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                    case "damage" -> server.damage(online(server, words[1]), Double.parseDouble(words[2]));
                    case "food" -> server.changeFoodLevel(online(server, words[1]), Integer.parseInt(words[2]));
                    case "show" -> show(server, online(server, words[1]));
                    case "tab" -> System.out.println("tab " + line.substring(line.indexOf('/')) + ": "
                            + server.tabComplete(online(server, words[1]), line.substring(line.indexOf('/'))));
                    default -> {
                        if (words[0].startsWith("/")) {
                            server.dispatch(server.getConsoleSender(), line.trim());
                        } else {
                            server.dispatch(online(server, words[0]), line.trim().substring(words[0].length()).trim());
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot run \"" + line + "\": " + e.getMessage());
            }
        }
        server.stop();
    }

    private static Player online(Server server, String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private static void show(Server server, Player player) {
        System.out.println(player.getName() + ": game mode " + player.getGameMode()
                + ", flight allowed " + player.getAllowFlight()
                + ", health " + player.getHealth() + ", food " + player.getFoodLevel()
                + ", location " + player.getLocation()
                + ", items " + player.getInventory().getContents()
                + ", potion effects " + player.getActivePotionEffects()
                + ", hidden from " + server.getOnlinePlayers().stream().filter(other -> !other.canSee(player))
                        .map(Player::getName).collect(Collectors.toList()));
    }
}
