// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package io.papermc.paper.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.player.PlayerEvent;

/** An attack (such as with an axe) is about to disable the player's raised shield. */
public class PlayerShieldDisableEvent extends PlayerEvent implements Cancellable {
    public PlayerShieldDisableEvent(Player player) {
        super(player);
    }
}
