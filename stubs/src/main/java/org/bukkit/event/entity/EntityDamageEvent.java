/*
 * Stands in for the server's API: a player is about to take damage; the server applies it unless
 * a listener cancels the event.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent {

    private final Player entity;
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Player entity, double damage) {
        this.entity = entity;
        this.damage = damage;
    }

    public Player getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
