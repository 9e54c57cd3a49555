/*
 * Handles /jalriren by checking jalriren.admin first and then running the only subcommand, reload,
 * which re-reads the config and language. Any other input gets the usage line. Every path returns
 * true, so Bukkit never prints its own usage text.
 */
package dev.jalriren.commands;

import dev.jalriren.JalriRen;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JalriRenCommand implements CommandExecutor {

    private final JalriRen plugin;

    public JalriRenCommand(JalriRen plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The permission check runs first, so senders without jalriren.admin never see the usage
        // text either.
        if (!sender.hasPermission("jalriren.admin")) {
            sender.sendMessage(plugin.msg("no-permission"));
            return true;
        }
        // Matching is case-insensitive, and extra arguments fall through to the usage line.
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reload();
            sender.sendMessage(plugin.msg("reloaded"));
            return true;
        }
        sender.sendMessage(plugin.colorize("&7Usage: /jalriren reload"));
        return true;
    }
}
