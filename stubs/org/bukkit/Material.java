// Bukkit API stand-in: item types.
package org.bukkit;

public enum Material {
    TOTEM_OF_UNDYING
}
