// Bukkit API stand-in.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, SHIFT_RIGHT, NUMBER_KEY
}
