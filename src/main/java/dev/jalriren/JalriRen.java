/*
 * Plugin entry point that, on enable, writes the default config if absent, reads the message
 * language and registers the totem listener and the jalriren command executor. Text is looked up
 * under messages.<language>.<key>, then the en_EN key, then a "Missing key" fallback. Colour codes
 * are converted and %max% is replaced with the current limit. A reload must re-read the config
 * before the language.
 */
package dev.jalriren;

import dev.jalriren.commands.JalriRenCommand;
import dev.jalriren.listeners.TotemLimitListener;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class JalriRen extends JavaPlugin {

    /**
     * Set in onEnable, so it is null until the plugin has been enabled.
     */
    private static JalriRen instance;
    /**
     * Holds only en_EN or ru_RU once loadLanguage has run.
     */
    private String language;

    @Override
    public void onEnable() {
        instance = this;

        saveDefaultConfig();
        // Runs after saveDefaultConfig so the config file exists when the language is read.
        loadLanguage();

        getServer().getPluginManager().registerEvents(new TotemLimitListener(this), this);

        // Bukkit returns null here when the command is not declared in the plugin description.
        PluginCommand cmd = getCommand("jalriren");
        if (cmd != null) {
            cmd.setExecutor(new JalriRenCommand(this));
        }

        getLogger().info("JalriRen enabled. Language: " + language + " | Limit: " + getMaxTotems());
    }

    @Override
    public void onDisable() {
        getLogger().info("JalriRen disabled.");
    }

    public void reload() {
        // The config must be reloaded first, or loadLanguage would read the old values.
        reloadConfig();
        loadLanguage();
    }

    private void loadLanguage() {
        language = getConfig().getString("language", "en_EN");
        // Any other value, for example "de_DE", logs a warning and falls back to en_EN.
        if (!language.equals("en_EN") && !language.equals("ru_RU")) {
            getLogger().warning("Unknown language '" + language + "', falling back to en_EN.");
            language = "en_EN";
        }
    }

    public static JalriRen getInstance() {
        return instance;
    }

    public int getMaxTotems() {
        // Read on each call, so a reload changes the limit without a restart. The default is 3.
        return getConfig().getInt("max-totems", 3);
    }

    public String msg(String key) {
        // For ru_RU and key "limit" this tries messages.ru_RU.limit, then messages.en_EN.limit,
        // then "&cMissing key: limit".
        String text = getConfig().getString("messages." + language + "." + key,
                getConfig().getString("messages.en_EN." + key, "&cMissing key: " + key));
        return colorize(text).replace("%max%", String.valueOf(getMaxTotems()));
    }

    public String colorize(String text) {
        // Only an ampersand before a colour or format code becomes a colour code marker.
        return text.replaceAll("&(?=[0-9a-fk-orA-FK-OR])", "§");
    }

    public String getLimitMessage() {
        return msg("limit");
    }
}
