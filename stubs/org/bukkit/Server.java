// Bukkit server stand-in; main does the host's part for one player with the given permissions.
package org.bukkit;

import java.io.File;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = JavaPlugin.load(server, new File("plugins"));
        plugin.onEnable();
        Player player = new Player("Steve", args);
        for (int i = 0, slot = 0; i < 5; i++) {
            ItemStack totem = new ItemStack(Material.TOTEM_OF_UNDYING, 1);
            EntityPickupItemEvent event = new EntityPickupItemEvent(player, new Item(totem));
            server.pluginManager.callEvent(event);
            System.out.println("Totem pickup " + (event.isCancelled() ? "cancelled" : "allowed"));
            // Unlike a real server, an allowed pickup goes into the next slot from 0 up and never
            // merges into an existing stack.
            if (!event.isCancelled()) player.getInventory().setItem(slot++, totem);
        }
        plugin.getCommand("jalriren").execute(player, "jalriren", new String[] {"reload"});
        plugin.onDisable();
    }
}
