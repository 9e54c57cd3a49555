// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryType type;
    private final ItemStack[] contents;

    public Inventory(InventoryType type, int size) {
        this.type = type;
        this.contents = new ItemStack[size];
    }

    public InventoryType getType() { return type; }

    public int getSize() { return contents.length; }

    /**
     * Returns the live array here; Bukkit returns a new array on each call.
     */
    public ItemStack[] getContents() { return contents; }

    public ItemStack getItem(int slot) { return contents[slot]; }

    public void setItem(int slot, ItemStack item) { contents[slot] = item; }
}
