/*
 * Stands in for the server itself and its API: loads the one plug-in from plugin.yml, keeps the
 * online players and the permissions given by name, runs typed commands and tab completion, and
 * fires the events that the plug-in listens to, then does what a server does with them.
 */
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE") {
        @Override
        public boolean hasPermission(String node) {
            return true;
        }
    };
    private File dataFolder;
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    /**
     * Reads plugin.yml from the classpath, declares its commands and aliases, creates the class
     * named under main with its data folder pluginsFolder/name, and enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        dataFolder = new File(pluginsFolder, (String) description.get("name"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((name, properties) -> {
            Command command = new Command(name);
            commands.put(name, command);
            if (properties != null && properties.get("aliases") instanceof List<?> aliases) {
                aliases.forEach(alias -> commands.put(alias.toString(), command));
            }
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public int getMaxPlayers() {
        return 20;
    }

    /**
     * Finds an online player by name, regardless of case; null when none is online.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /**
     * The nodes given to a name, kept before and after the player is online; "*" makes an op.
     */
    public Set<String> permissions(String name) {
        return permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>());
    }

    public Player join(String name) {
        Player player = new Player(name, permissions(name));
        players.put(name.toLowerCase(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        broadcast(event.getJoinMessage());
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player.getName().toLowerCase());
        broadcast(event.getQuitMessage());
    }

    private void broadcast(String message) {
        if (message != null) {
            players.values().forEach(player -> player.sendMessage(message));
            console.sendMessage(message);
        }
    }

    public void damage(Player player, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(player, amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
        }
    }

    public void changeFoodLevel(Player player, int foodLevel) {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, foodLevel);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            player.setFoodLevel(event.getFoodLevel());
        }
    }

    /**
     * Runs a typed line "/name args" through the executor of the command with that name or alias.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /**
     * What tab completion offers for a typed line whose last argument may be empty; null when the
     * command has no tab completer or is unknown.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        Command command = getPluginCommand(words[0]);
        TabCompleter completer = command == null ? null : command.getTabCompleter();
        return completer == null ? null : completer.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
