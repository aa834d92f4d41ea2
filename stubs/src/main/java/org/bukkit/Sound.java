// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit;

public enum Sound {
    ENTITY_ARMOR_STAND_BREAK, ENTITY_ARMOR_STAND_HIT, ENTITY_ARMOR_STAND_PLACE, UI_BUTTON_CLICK,
    ENTITY_ARROW_HIT_PLAYER, ENTITY_PLAYER_ATTACK_CRIT, ENTITY_LIGHTNING_BOLT_IMPACT
}
