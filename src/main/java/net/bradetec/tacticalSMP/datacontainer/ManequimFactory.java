/*
 * Builds and recognizes the plugin's armor-stand mannequin. createManequinItem produces a tagged
 * armor-stand item, and isManequinItem checks for that tag. spawn places a visible stand that
 * carries a marker byte and an HP value of 18.0 in its persistent data. The HP key and the marker
 * key are exposed so other code can read or update those values on spawned stands.
 */
package net.bradetec.tacticalSMP.datacontainer;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;

public class ManequimFactory {
    private final NamespacedKey manequinKey;
    private final NamespacedKey hpKey;
    private final NamespacedKey isManequimKey;

    public ManequimFactory(Plugin plugin){
        this.hpKey = new NamespacedKey(plugin, "manequin_hp");
        this.isManequimKey = new NamespacedKey(plugin, "is_manequin");
        // Both marker keys are built from the same "is_manequin" string, so they address the same
        // persistent-data entry on items and stands.
        this.manequinKey = new NamespacedKey(plugin, "is_manequin");
    }

    public ArmorStand spawn(Location loc){
        // Without a world there is nothing to spawn into, so callers must handle a null result.
        if(loc.getWorld() == null) {
            return null;
        }

        ArmorStand stand = (ArmorStand) loc.getWorld().spawnEntity(loc, EntityType.ARMOR_STAND);
        stand.setVisible(true);
        stand.setArms(true);
        stand.setBasePlate(true);
        stand.setMarker(false);
        stand.setCustomNameVisible(true);
        // The visible name shows the same 18.0 starting HP that is stored under hpKey below.
        stand.setCustomName("§c❤ 18.0 / 18.0");
        PersistentDataContainer pdc = stand.getPersistentDataContainer();
        pdc.set(isManequimKey, PersistentDataType.BYTE, (byte)1);
        pdc.set(hpKey, PersistentDataType.DOUBLE, 18.0);
        return stand;
    }

    public boolean isManequinItem(ItemStack item){
        if(item == null || !item.hasItemMeta()){
            return false;
        }

        Byte val = item.getItemMeta()
                .getPersistentDataContainer()
                .get(manequinKey, PersistentDataType.BYTE);
        // The null check comes first because comparing the boxed Byte to 1 unboxes it. Only an
        // exact byte of 1 counts; a missing entry or any other value is rejected.
        return val != null && val == 1;
    }

    public ItemStack createManequinItem(int amount){
        ItemStack item = new ItemStack(Material.ARMOR_STAND, amount);
        ItemMeta meta = item.getItemMeta();
        if (meta != null){
            meta.setDisplayName("§bManequin");
            meta.setLore(List.of("§7Even more durable than traditional armor stands"));
            meta.getPersistentDataContainer().set(manequinKey, PersistentDataType.BYTE, (byte) 1);
            item.setItemMeta(meta);
        }
        return item;
    }

    public NamespacedKey getHpKey(){
        return hpKey;
    }

    public NamespacedKey getIsManequimKey(){
        return isManequimKey;
    }
}
