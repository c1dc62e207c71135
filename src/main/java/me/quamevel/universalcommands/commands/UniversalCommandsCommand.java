/*
 * Shared base for the command executors. Each constructor overwrites one static plugin reference,
 * so every subclass reads the instance passed last, alongside static helpers that classify the
 * sender and count arguments.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UniversalCommandsCommand {
	private static UniversalCommands plugin;
	
	public UniversalCommandsCommand(UniversalCommands instance) {
		plugin = instance;
	}
		
	public static UniversalCommands getPlugin() {
		return plugin;
	}
	
	public static String getSender(CommandSender sender) {
		return (sender instanceof Player) ? "player" : "console";
	}
	
	public static int getArgsLength(String[] args) {
		return args.length;
	}
}
