// Bukkit API stand-in: an item lying in the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public record Item(ItemStack getItemStack) {
}
