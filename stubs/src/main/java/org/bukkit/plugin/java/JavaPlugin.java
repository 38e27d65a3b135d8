/*
 * Stands in for the server's API: the plug-in's base class. The stand-in server runs one plug-in,
 * so its commands and data folder are the server's.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Returns the command that plugin.yml declares under this name or alias, else null.
     */
    public Command getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }

    public File getDataFolder() {
        return Bukkit.getServer().getDataFolder();
    }

    /**
     * Copies a resource from the classpath into the data folder, over an existing file only when
     * replace is true.
     */
    public void saveResource(String name, boolean replace) {
        File file = new File(getDataFolder(), name);
        if (file.exists() && !replace) {
            return;
        }
        file.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("The resource " + name + " is not in the plug-in");
            }
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public void reloadConfig() {
        config = new YamlConfiguration();
        try {
            config.load(new File(getDataFolder(), "config.yml"));
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }
}
