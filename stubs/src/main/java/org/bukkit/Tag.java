// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit;

/** A named group of materials, tested by isTagged. */
@FunctionalInterface
public interface Tag<T> {
    Tag<Material> PLANKS = m -> m.name().endsWith("_PLANKS");
    Tag<Material> ITEMS_AXES = m -> m.name().endsWith("_AXE");
    Tag<Material> BEDS = m -> m.name().endsWith("_BED");

    boolean isTagged(T item);
}
