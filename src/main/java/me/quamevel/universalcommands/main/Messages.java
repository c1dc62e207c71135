/*
 * Builds chat messages for players, each starting with a colored plugin tag, and takes several of
 * the texts from the plugin's configuration. Constructing an instance stores the plugin in a
 * static field, and that must happen before any method that reads the configuration is called.
 */
package me.quamevel.universalcommands.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Messages {

	/**
	 * Shared by every static method that reads a configuration message.
	 */
	private static UniversalCommands plugin;

	public Messages(UniversalCommands instance) {
		this.plugin = instance;
	}

	public static String ucMessagePrefix = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "UniversalCommands"
			+ ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + ": ";

	public static void permissionsError(Player player) {
		player.sendMessage(ucMessagePrefix + ChatColor.RED + plugin.getConfig().getString("Messages.no-permission-error"));
	}

	public static void incorrectSyntaxError(Player player, String correctSyntax) {
		player.sendMessage(ucMessagePrefix + ChatColor.RED + "Incorrect syntax! Usage: " + correctSyntax);
	}

	public static void commandExecuted(Player player, String message) {
		player.sendMessage(ucMessagePrefix + ChatColor.GREEN + message);
	}

	/**
	 * Takes no player and writes to standard output rather than to chat.
	 */
	public static void onlyPlayersCanExecute() {
		System.out.println("[UniversalCommands]: Only players can execute this command!");
	}

	public static void playerOffline(Player player) {
		player.sendMessage(ucMessagePrefix + ChatColor.RED + plugin.getConfig().getString("Messages.player-offline-error"));
	}
	
	public static void incorrectArgType(Player player, String correctArgType, int argIndex) {
		// argIndex is printed exactly as the caller passes it.
		player.sendMessage(ucMessagePrefix + ChatColor.RED + "Error on argument " + argIndex + ". Only values of " + correctArgType + " are accepted");
	}
	
	public static void blacklistedPlace (Player player) {
		// Unlike the other messages, a space is inserted after the prefix and color.
		player.sendMessage(ucMessagePrefix + ChatColor.RED + " " + plugin.getConfig().getString("Messages.on-blacklist-place"));
	}
	
	public static void blacklistedBreak (Player player) {
		player.sendMessage(ucMessagePrefix + ChatColor.RED + " " + plugin.getConfig().getString("Messages.on-blacklist-break"));
	}
}
