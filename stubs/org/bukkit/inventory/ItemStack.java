// Bukkit API stand-in: an amount of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(Material getType, int getAmount) {
}
