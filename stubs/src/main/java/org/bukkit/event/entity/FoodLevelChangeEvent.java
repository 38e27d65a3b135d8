/*
 * Stands in for the server's API: a player's food level is about to change; the server applies
 * the new level unless a listener cancels the event.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class FoodLevelChangeEvent {

    private final Player entity;
    private final int foodLevel;
    private boolean cancelled;

    public FoodLevelChangeEvent(Player entity, int foodLevel) {
        this.entity = entity;
        this.foodLevel = foodLevel;
    }

    public Player getEntity() {
        return entity;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
