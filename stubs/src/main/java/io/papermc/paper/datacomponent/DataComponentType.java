// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package io.papermc.paper.datacomponent;

/** A kind of item data component; Valued ones carry a value of type T. */
public interface DataComponentType {
    interface Valued<T> extends DataComponentType {
    }
}
