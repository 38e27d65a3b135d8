/*
 * Cancels food level changes for entities whose UUID is in the settings manager's godmode list, so
 * their hunger stays where it is.
 */
package de.prilador.butils.events;

import de.prilador.butils.Butils;
import de.prilador.butils.utils.SettingsManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener implements Listener {

    private final Butils butils;
    private final SettingsManager sett;
    public FoodLevelChangeListener() {
        butils = Butils.getPlugin();
        sett = butils.getSettingsManager();
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        // The event is cancelled without looking at the new level, so gains in food are blocked as
        // well as losses.
        if (sett.getGodmode().contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }
}
