/*
 * Starts and stops the plugin. On enable it publishes itself as a static singleton, writes and
 * reloads the default config, loads economy.yml into memory, binds command executors and registers
 * event listeners. On disable it writes the economy data back to disk. The economy configuration
 * is the shared state: EconomyManager reads and changes it in memory, and onDisable saves it.
 * Order matters, because command objects and EconomyManager fetch the plugin through getPlugin and
 * the economy data through getEconomyConfig when they are created.
 */
package de.prilador.butils;

import de.prilador.butils.commands.EcoCmd;
import de.prilador.butils.commands.FlyCmd;
import de.prilador.butils.commands.GamemodeCmd;
import de.prilador.butils.commands.GodCmd;
import de.prilador.butils.commands.HealCmd;
import de.prilador.butils.commands.HelpCmd;
import de.prilador.butils.commands.ICmd;
import de.prilador.butils.commands.ListCmd;
import de.prilador.butils.commands.MoneyCmd;
import de.prilador.butils.commands.PayCmd;
import de.prilador.butils.commands.SocialMediaCmd;
import de.prilador.butils.commands.TpCmd;
import de.prilador.butils.commands.TphereCmd;
import de.prilador.butils.commands.VanishCmd;
import de.prilador.butils.events.EntityDamageListener;
import de.prilador.butils.events.FoodLevelChangeListener;
import de.prilador.butils.events.JoinQuitListener;
import de.prilador.butils.utils.SettingsManager;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import static org.bukkit.ChatColor.translateAlternateColorCodes;

public final class Butils extends JavaPlugin {

    /**
     * Chat prefix with its & colour codes already converted to section-sign codes; the message
     * constants below prepend it.
     */
    public static final String PREFIX = translateAlternateColorCodes('&', "&7[&bButils&7] ");
    /**
     * Translating again is harmless: the converted prefix no longer contains & codes, so only the
     * & codes of the added text change.
     */
    public static final String NO_PERMISSION = translateAlternateColorCodes('&', PREFIX + "&cDazu hast du keine Rechte.");
    public static final String NO_PLAYER = translateAlternateColorCodes('&', PREFIX + "&cDas kannst du nur als Spieler.");
    public static final String PLAYER_NOT_EXISTS = translateAlternateColorCodes('&', PREFIX + "&cDieser Spieler ist nicht auf dem Server.");

    /**
     * Set in onEnable, so getPlugin returns null to anything that calls it before the plugin is
     * enabled.
     */
    private static Butils plugin;
    private File economyConfigFile;
    private FileConfiguration economyConfig;

    public static Butils getPlugin() {
        return plugin;
    }

    /**
     * Registers the three listeners with this plugin as owner, so Bukkit ties their lifetime to
     * the plugin.
     */
    private void ListenerRegister () {

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new JoinQuitListener(), this);
        pm.registerEvents(new EntityDamageListener(), this);
        pm.registerEvents(new FoodLevelChangeListener(), this);
    }

    private SettingsManager settingsManager;

    @Override
    public void onEnable() {

        // Must run first, because command constructors and EconomyManager's static initialiser
        // call getPlugin.
        plugin = this;
        settingsManager = new SettingsManager();
        // saveDefaultConfig copies the bundled config.yml only when none exists yet; reloadConfig
        // then reads the file from disk.
        saveDefaultConfig();
        reloadConfig();
        // Runs before command registration, so economyConfig is already set by the time any
        // command can reach EconomyManager and capture it.
        createEconomyConfigFile();
        CommandRegister();
        ListenerRegister();
        Bukkit.getConsoleSender().sendMessage(PREFIX + "Plugin has been Enabled.");

    }

    @Override
    public void onDisable() {
        // Writes the balances that EconomyManager changed in memory back to economy.yml.
        try {
            economyConfig.save(economyConfigFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void CommandRegister () {

        // Every name here must be declared in plugin.yml, because getCommand returns null for
        // undeclared commands. Executor and tab completer receive separate instances, so they
        // share no instance state.
        getCommand("heal").setExecutor(new HealCmd());
        getCommand("heal").setTabCompleter(new HealCmd());
        getCommand("gm").setExecutor(new GamemodeCmd());
        getCommand("gm").setTabCompleter(new GamemodeCmd());
        getCommand("gamemode").setExecutor(new GamemodeCmd());
        getCommand("gamemode").setTabCompleter(new GamemodeCmd());
        getCommand("item").setExecutor(new ICmd());
        getCommand("item").setTabCompleter(new ICmd());
        getCommand("i").setExecutor(new ICmd());
        getCommand("i").setTabCompleter(new ICmd());
        getCommand("fly").setExecutor(new FlyCmd());
        getCommand("fly").setTabCompleter(new FlyCmd());
        getCommand("god").setExecutor(new GodCmd());
        getCommand("god").setTabCompleter(new GodCmd());
        getCommand("list").setExecutor(new ListCmd());
        getCommand("twitter").setExecutor(new SocialMediaCmd());
        getCommand("discord").setExecutor(new SocialMediaCmd());
        getCommand("youtube").setExecutor(new SocialMediaCmd());
        getCommand("help").setExecutor(new HelpCmd());
        getCommand("eco").setExecutor(new EcoCmd());
        getCommand("eco").setTabCompleter(new EcoCmd());
        getCommand("pay").setExecutor(new PayCmd());
        getCommand("pay").setTabCompleter(new PayCmd());
        getCommand("money").setExecutor(new MoneyCmd());
        getCommand("tphere").setExecutor(new TphereCmd());
        VanishCmd vanishCmd = new VanishCmd();
        getCommand("vanish").setExecutor(vanishCmd);
        // The same instance keeps the vanished players and hides them from players who join.
        Bukkit.getPluginManager().registerEvents(vanishCmd, this);
        // TpCmd receives the plugin directly instead of calling getPlugin.
        getCommand("tp").setExecutor(new TpCmd(this));

    }

    /**
     * Returns the live in-memory configuration; edits made through it reach the file only when it
     * is saved, as onDisable does.
     */
    public FileConfiguration getEconomyConfig() {
        return economyConfig;
    }

    /**
     * On first run the bundled economy.yml is copied into the data folder. The YamlConfiguration
     * is assigned before loading, so after a read or parse error it stays empty but non-null, and
     * the error is only printed.
     */
    public void createEconomyConfigFile() {
        economyConfigFile = new File(getDataFolder(), "economy.yml");
        if (!economyConfigFile.exists()) {
            // Creates the plugin's data folder if nothing has been written there before.
            economyConfigFile.getParentFile().mkdirs();
            saveResource("economy.yml", false);
        }
        economyConfig = new YamlConfiguration();
        try {
            economyConfig.load(economyConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }
}
