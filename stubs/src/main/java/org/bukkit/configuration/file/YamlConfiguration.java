/*
 * Stands in for the server's API: the YAML configuration that FileConfiguration reads and writes.
 */
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
