// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** A player places an entity item (end crystal, minecart, armor stand). */
public class EntityPlaceEvent extends EntityEvent implements Cancellable {
    private final Player player;

    public EntityPlaceEvent(Entity entity, Player player) {
        super(entity);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
