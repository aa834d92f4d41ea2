// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package io.papermc.paper.datacomponent;

import io.papermc.paper.datacomponent.item.Consumable;

public final class DataComponentTypes {
    public static final DataComponentType.Valued<Consumable> CONSUMABLE = new DataComponentType.Valued<>() {
    };

    private DataComponentTypes() {
    }
}
