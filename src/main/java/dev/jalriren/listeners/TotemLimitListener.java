/*
 * Caps how many totems of undying a player's inventory may hold. The pickup, click and drag
 * handlers each work out how many totems the action would add. wouldExceed then adds that number
 * to the current count and compares the sum with the configured limit. Over the limit, the event
 * is cancelled and sendLimitMessage notifies the player at most once per cooldown window. Each
 * path skips players holding jalriren.bypass.
 */
package dev.jalriren.listeners;

import dev.jalriren.JalriRen;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class TotemLimitListener implements Listener {

    private final JalriRen plugin;

    private static final long MESSAGE_COOLDOWN_MS = 3000L;
    /**
     * Maps each player UUID to the time of the last limit message sent to that player.
     */
    private final Map<UUID, Long> messageCooldown = new HashMap<>();

    public TotemLimitListener(JalriRen plugin) {
        this.plugin = plugin;
    }

    /**
     * Sums stack amounts over every slot getContents returns, so stacks of 1 and 2 count as 3.
     */
    private int countTotems(PlayerInventory inventory) {
        int count = 0;
        for (ItemStack item : inventory.getContents()) {
            if (item == null) continue;
            if (item.getType() == Material.TOTEM_OF_UNDYING) {
                count += item.getAmount();
            }
        }
        return count;
    }

    private void sendLimitMessage(Player player) {
        if (player.hasPermission("jalriren.bypass")) return;
        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();
        // A player with no entry defaults to 0, so the first message always goes out. If one was
        // sent at 10000 ms, a check at 12500 is suppressed and one at 13000 is sent.
        if (now - messageCooldown.getOrDefault(uuid, 0L) >= MESSAGE_COOLDOWN_MS) {
            player.sendMessage(plugin.getLimitMessage());
            messageCooldown.put(uuid, now);
        }
    }

    private boolean wouldExceed(Player player, int incomingAmount) {
        if (player.hasPermission("jalriren.bypass")) return false;
        int current = countTotems(player.getInventory());
        // With a limit of 3 and 2 held, picking up 2 gives 4 > 3 and is blocked. Picking up 1
        // reaches exactly 3 and is allowed.
        return current + incomingAmount > plugin.getMaxTotems();
    }

    @EventHandler
    public void onPickup(EntityPickupItemEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        ItemStack picked = event.getItem().getItemStack();
        if (picked.getType() != Material.TOTEM_OF_UNDYING) return;
        // The whole ground stack is counted, and cancelling leaves it on the ground.
        if (wouldExceed(player, picked.getAmount())) {
            event.setCancelled(true);
            sendLimitMessage(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (player.hasPermission("jalriren.bypass")) return;

        ItemStack cursor = event.getCursor();
        ItemStack current = event.getCurrentItem();

        ClickType click = event.getClick();
        int delta = 0;
        // True when the clicked slot belongs to the player's own inventory.
        boolean toPlayer = isPlayerSlot(event);

        if (click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT
                || click == ClickType.NUMBER_KEY) {
            // Shift-click or hotbar key from another inventory moves the whole stack to the player
            if (current != null && current.getType() == Material.TOTEM_OF_UNDYING && !toPlayer) {
                // The full stack counts even if only part of it would fit.
                delta = current.getAmount();
            }
        } else {
            // Placing the cursor into a player slot only adds what exceeds the totems already there
            if (cursor != null && cursor.getType() == Material.TOTEM_OF_UNDYING && toPlayer) {
                int currentInSlot = (current != null && current.getType() == Material.TOTEM_OF_UNDYING)
                        ? current.getAmount() : 0;
                // A cursor of 3 onto a slot holding 1 counts 2. A cursor of 1 onto a slot holding
                // 2 gives -1, which is clamped to 0.
                delta = cursor.getAmount() - currentInSlot;
                if (delta < 0) delta = 0;
            }
        }

        // A delta of 0 skips the check, so actions that add no totems pass even when the player is
        // already over the limit.
        if (delta > 0 && wouldExceed(player, delta)) {
            event.setCancelled(true);
            sendLimitMessage(player);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (player.hasPermission("jalriren.bypass")) return;

        // The dragged stack as it was before being spread across slots.
        ItemStack cursor = event.getOldCursor();
        if (cursor == null || cursor.getType() != Material.TOTEM_OF_UNDYING) return;

        // Raw slots count the top inventory first, so its size marks where the player's slots
        // begin.
        int topSize = event.getView().getTopInventory().getSize();
        int delta = 0;
        for (var entry : event.getNewItems().entrySet()) {
            // Raw slots below the top inventory size belong to the opened container
            if (entry.getKey() < topSize) continue;
            ItemStack placed = entry.getValue();
            if (placed != null && placed.getType() == Material.TOTEM_OF_UNDYING) {
                // New items hold each slot's resulting stack, so only what the slot gains counts.
                ItemStack before = event.getView().getItem(entry.getKey());
                int heldInSlot = (before != null && before.getType() == Material.TOTEM_OF_UNDYING)
                        ? before.getAmount() : 0;
                // A slot that held 1 and now holds 3 adds 2.
                delta += placed.getAmount() - heldInSlot;
            }
        }

        if (delta > 0 && wouldExceed(player, delta)) {
            event.setCancelled(true);
            sendLimitMessage(player);
        }
    }

    private boolean isPlayerSlot(InventoryClickEvent event) {
        var clicked = event.getClickedInventory();
        if (clicked == null) return false;
        // Either the inventory type or the PlayerInventory interface marks the inventory as the
        // player's own.
        return clicked.getType() == InventoryType.PLAYER || clicked instanceof PlayerInventory;
    }
}
