// Bukkit API stand-in: a player's 36 slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    public PlayerInventory() { super(InventoryType.PLAYER, 36); }
}
