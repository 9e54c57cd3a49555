// Bukkit API stand-in: a player or a mob.
package org.bukkit.entity;

public interface LivingEntity {
}
