// Bukkit API stand-in: a plugin; load does what a server does to load it from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Map<Object, PluginCommand> commands = new HashMap<>();
    private Server server;
    private File configFile;
    private FileConfiguration config;

    public static JavaPlugin load(Server server, File pluginsFolder) throws Exception {
        Map<?, ?> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        Class<?> main = Class.forName((String) description.get("main"));
        JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        plugin.server = server;
        plugin.configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put(command, new PluginCommand());
        }
        return plugin;
    }

    public void onEnable() {}

    public void onDisable() {}

    public Server getServer() { return server; }

    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        configFile.getParentFile().mkdirs();
        try (InputStream in = JavaPlugin.class.getResourceAsStream("/config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /**
     * Bukkit logs a missing or unreadable file, keeps an empty config and uses the jar's
     * config.yml as defaults; here it throws, and no defaults are set.
     */
    public void reloadConfig() {
        try {
            config = new FileConfiguration(new Yaml().load(Files.readString(configFile.toPath())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
