// Bukkit API stand-in: a player that keeps the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements LivingEntity, CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    /**
     * Only the names given at construction count here; Bukkit also applies operator status and
     * permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }

    public List<String> getMessages() { return messages; }

    public UUID getUniqueId() { return uniqueId; }

    public PlayerInventory getInventory() { return inventory; }
}
