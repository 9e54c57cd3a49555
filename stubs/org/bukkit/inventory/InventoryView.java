// Bukkit API stand-in: raw slots number the top inventory first, then the player's.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public record InventoryView(Inventory getTopInventory, Player getPlayer, ItemStack getCursor) {

    public ItemStack getItem(int raw) {
        int size = getTopInventory.getSize();
        return raw < size ? getTopInventory.getItem(raw)
                : getPlayer.getInventory().getItem(raw - size);
    }
}
