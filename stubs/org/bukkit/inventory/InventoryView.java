// Bukkit API stand-in: raw slots number the top inventory first, then the player's.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public record InventoryView(Inventory getTopInventory, Player getPlayer, ItemStack getCursor) {

    public Inventory getInventory(int raw) {
        return raw < getTopInventory.getSize() ? getTopInventory : getPlayer.getInventory();
    }

    public ItemStack getItem(int raw) {
        int size = getTopInventory.getSize();
        // Bukkit lists the hotbar last instead.
        return getInventory(raw).getItem(raw < size ? raw : raw - size);
    }
}
