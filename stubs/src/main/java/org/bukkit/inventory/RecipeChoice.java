// Stand-in for the Paper server API, not the real one: only what the plug-in calls.
package org.bukkit.inventory;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.Tag;

/** What a recipe slot accepts. */
public interface RecipeChoice extends Predicate<ItemStack> {

    /** Accepts items of the given materials, or of any material in a tag. */
    final class MaterialChoice implements RecipeChoice {
        private final Predicate<Material> accepts;

        public MaterialChoice(Material... choices) {
            List<Material> list = List.of(choices);
            this.accepts = list::contains;
        }

        public MaterialChoice(Tag<Material> choices) {
            this.accepts = choices::isTagged;
        }

        @Override
        public boolean test(ItemStack item) {
            return item != null && accepts.test(item.getType());
        }
    }
}
