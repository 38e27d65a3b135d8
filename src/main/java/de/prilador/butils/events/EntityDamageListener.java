/*
 * Cancels any damage event whose entity's UUID is in the godmode list of the settings manager, so
 * entities in godmode take no damage.
 */
package de.prilador.butils.events;

import de.prilador.butils.Butils;
import de.prilador.butils.utils.SettingsManager;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamageListener implements Listener {

    private final Butils butils;
    private final SettingsManager sett;
    public EntityDamageListener() {
        butils = Butils.getPlugin();
        sett = butils.getSettingsManager();
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // This runs for every damaged entity of any type, and only those whose UUID is in the list
        // are spared.
        if (sett.getGodmode().contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }
}
