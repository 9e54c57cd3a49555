/*
 * Tests the JalriRen plugin's totem limit through the Bukkit stubs. Each test loads a fresh plugin
 * from plugin.yml into a temporary plugins folder, enables it, and gives the player 2 totems in
 * inventory slot 0. Events go through the stub plugin manager in the same thread, so a listener's
 * verdict is read from isCancelled and its chat output from the player's recorded messages. The
 * tests expect a limit of 3 from the shipped config; one test raises it to 5 through the reload
 * command, and others rewrite config.yml and call reload directly.
 */
package dev.jalriren;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class JalriRenTest {

    /**
     * The shipped limit text with & already turned into §, expected once per blocked player in
     * these tests.
     */
    private static final List<String> LIMIT = List.of("§cYou may carry at most 3 totems.");

    @TempDir
    Path plugins;
    private final Server server = new Server();
    // Holds 2 totems (at raw slot 27 of the view), one below the shipped limit.
    private final Player player = new Player("Steve");
    private final Inventory chest = new Inventory(InventoryType.CHEST, 27);
    /**
     * A chest view whose cursor holds 2 totems; raw slots 0 to 26 are the chest and 27 to 62 the
     * player's 36 slots.
     */
    private final InventoryView view = new InventoryView(chest, player, totems(2));
    private JalriRen plugin;
    private Path config;

    @BeforeEach
    void enable() throws Exception {
        // JUnit makes a new instance for each test, so every test gets a fresh plugin, player and
        // config under its own temp folder.
        plugin = (JalriRen) JavaPlugin.load(server, plugins.toFile());
        plugin.onEnable();
        config = plugins.resolve("JalriRen/config.yml");
        player.getInventory().setItem(0, totems(2));
    }

    private static ItemStack totems(int amount) {
        return new ItemStack(Material.TOTEM_OF_UNDYING, amount);
    }

    /**
     * callEvent returns only after the handlers have run, so the flag already holds the listener's
     * decision.
     */
    private boolean cancelled(Event event) throws Exception {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private boolean pickUp(Player who, int amount) throws Exception {
        return cancelled(new EntityPickupItemEvent(who, new Item(totems(amount))));
    }

    private void command(Player sender, String... args) {
        plugin.getCommand("jalriren").execute(sender, "jalriren", args);
    }

    @Test
    void pickupPastLimitIsCancelledWithOneMessageIn3SecondsUnlessBypassed() throws Exception {
        // 2 held plus 1 is exactly 3, so it passes; nothing adds it to the inventory, so later
        // pickups still start from 2.
        assertFalse(pickUp(player, 1));
        // 2 held plus 2 would be 4, above 3.
        assertTrue(pickUp(player, 2));
        assertTrue(pickUp(player, 2));
        // Two blocked pickups in a row produce a single message.
        assertEquals(LIMIT, player.getMessages());
        Player bypass = new Player("Alex", "jalriren.bypass");
        // Alex holds nothing, yet 9 alone would exceed 3; the permission lets it through with no
        // message.
        assertFalse(pickUp(bypass, 9));
        assertEquals(List.of(), bypass.getMessages());
    }

    @Test
    void clickOrDragPastLimitIsCancelled() throws Exception {
        // Raw slot 27 is inventory slot 0, which holds 2; ending at 3 leaves the player at the
        // limit.
        assertFalse(cancelled(new InventoryDragEvent(view, Map.of(27, totems(3)))));
        // An extra totem in raw slot 28, the player's slot 1, makes 4.
        assertTrue(cancelled(new InventoryDragEvent(view, Map.of(27, totems(3), 28, totems(1)))));
        assertEquals(LIMIT, player.getMessages());
        // Chest slot 0 now holds 2 totems that clicks can move toward the player.
        chest.setItem(0, totems(2));
        // Shift-clicking them across would give the player 4.
        assertTrue(cancelled(new InventoryClickEvent(view, 0, ClickType.SHIFT_LEFT)));
        assertTrue(cancelled(new InventoryClickEvent(view, 0, ClickType.NUMBER_KEY)));
        // Left-clicking empty raw slot 28 would put the cursor's 2 totems into the player's slot
        // 1, making 4.
        assertTrue(cancelled(new InventoryClickEvent(view, 28, ClickType.LEFT)));
        // Shift-clicking the player's own stack moves totems away from the player, so it is
        // allowed.
        assertFalse(cancelled(new InventoryClickEvent(view, 27, ClickType.SHIFT_LEFT)));
    }

    @Test
    void reloadNeedsAdmin() throws Exception {
        // Raises the limit to 5 and replaces the reloaded message with plain text.
        Files.writeString(config, "max-totems: 5\nmessages: {en_EN: {reloaded: done}}");
        Player admin = new Player("Alex", "jalriren.admin");
        // Steve lacks jalriren.admin, so the limit stays 3 and he gets the no-permission text.
        command(player, "reload");
        assertEquals(3, plugin.getMaxTotems());
        command(admin, "reload");
        assertEquals(5, plugin.getMaxTotems());
        // An extra argument gets only the usage line, after the earlier done message.
        command(admin, "reload", "now");
        assertEquals(List.of("§cNo permission."), player.getMessages());
        assertEquals(List.of("done", "§7Usage: /jalriren reload"), admin.getMessages());
    }

    @Test
    void enableWritesConfigAndMessagesFallBack() throws Exception {
        assertTrue(Files.exists(config));
        // Selects ru_RU, which defines only limit, so reloaded has to fall back to en_EN.
        Files.writeString(config, "language: ru_RU\nmessages: {en_EN: {reloaded: '&aRock & Roll'}, "
                + "ru_RU: {limit: '&cлимит %max%'}}");
        plugin.reload();
        // max-totems is absent, so %max% becomes the default 3 and &c becomes §c.
        assertEquals("§cлимит 3", plugin.getLimitMessage());
        // The & before a space is no colour code, so only &a is converted.
        assertEquals("§aRock & Roll", plugin.msg("reloaded"));
        // A key missing from both languages yields this text rather than null.
        assertEquals("§cMissing key: no-permission", plugin.msg("no-permission"));
        // An unknown language falls back to en_EN.
        Files.writeString(config, "language: xx_XX\nmessages: {en_EN: {limit: max %max%}}");
        plugin.reload();
        assertEquals("max 3", plugin.getLimitMessage());
    }
}
