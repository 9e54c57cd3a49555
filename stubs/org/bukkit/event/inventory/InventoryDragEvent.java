// Bukkit API stand-in: newItems holds each raw slot's resulting stack.
package org.bukkit.event.inventory;

import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryDragEvent extends Event {

    private final InventoryView view;
    private final Map<Integer, ItemStack> newItems;

    public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> newItems) {
        this.view = view;
        this.newItems = newItems;
    }

    public LivingEntity getWhoClicked() { return view.getPlayer(); }

    public InventoryView getView() { return view; }

    public ItemStack getOldCursor() { return view.getCursor(); }

    public Map<Integer, ItemStack> getNewItems() { return newItems; }
}
