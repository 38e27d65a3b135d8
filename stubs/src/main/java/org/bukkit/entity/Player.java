/*
 * Stands in for the server's API: an online player. Its permissions are the server's set for its
 * name, in which "*" marks an op, who holds every node.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {

    private final UUID uniqueId;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> potionEffects = new LinkedHashMap<>();
    private final Set<Player> hiddenPlayers = new HashSet<>();
    private boolean allowFlight;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private Location location = new Location(0, 64, 0);

    public Player(String name, Set<String> permissions) {
        super(name);
        this.uniqueId = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains("*") || permissions.contains(node);
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    /**
     * Any value is taken here, unlike Bukkit, which throws when health is below 0 or above the
     * maximum.
     */
    public void setHealth(double health) {
        this.health = health;
    }

    /**
     * Always 20 here, unlike Bukkit, where the maximum follows the player's max-health attribute.
     */
    public double getMaxHealth() {
        return 20;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Only moves the player here and fires no event, unlike Bukkit, which fires a teleport event
     * that can cancel it.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void addPotionEffect(PotionEffect effect) {
        potionEffects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return potionEffects.values();
    }

    /**
     * A player is never hidden from itself.
     */
    public void hidePlayer(JavaPlugin plugin, Player player) {
        if (player != this) {
            hiddenPlayers.add(player);
        }
    }

    public void showPlayer(JavaPlugin plugin, Player player) {
        hiddenPlayers.remove(player);
    }

    public boolean canSee(Player player) {
        return !hiddenPlayers.contains(player);
    }
}
