// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public LivingEntity getWhoClicked() { return view.getPlayer(); }

    public ClickType getClick() { return click; }

    /**
     * Bukkit gives null for a click outside the window; here a negative raw slot maps to the top
     * inventory.
     */
    public Inventory getClickedInventory() { return view.getInventory(rawSlot); }

    public ItemStack getCurrentItem() { return view.getItem(rawSlot); }

    public ItemStack getCursor() { return view.getCursor(); }
}
