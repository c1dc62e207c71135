/*
 * Formats chat messages for any command sender: the plugin prefix, then a colour chosen by message
 * type, then the text.
 */
package me.quamevel.universalcommands.main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MessageSender {
	private UniversalCommands plugin;
	public MessageSender(UniversalCommands instance) {
		this.plugin = instance;
	}
	
	/**
	 * For NOCOMMANDPERMISSION and INCORRECTSYNTAX the argument is only the command or usage,
	 * wrapped in fixed text; for example "/ucreload" becomes prefix + red + "You do not have
	 * permission for the command /ucreload".
	 */
	public void sendMessage(CommandSender recipant, messageType type, String message) {
		String messagePrefix = plugin.getMessagePrefix();
		
		switch (type) {
			case ERROR:
				recipant.sendMessage(messagePrefix + ChatColor.DARK_RED + message);
				break;
			case WARNING:
				recipant.sendMessage(messagePrefix + ChatColor.YELLOW + message);
				break;
			case SUCCESS:
				recipant.sendMessage(messagePrefix + ChatColor.GREEN + message);
				break;
			case NOCOMMANDPERMISSION:
				recipant.sendMessage(messagePrefix + ChatColor.RED + "You do not have permission for the command " + message);
				break;
			case INCORRECTSYNTAX:
				recipant.sendMessage(messagePrefix + ChatColor.RED + "Incorrect usage! Usage: " + message);
				break;
			default:
				plugin.getServerLog().severe("[UniversalCommands] Message type not recognized!");
				break;
		}
	}
	
	public enum messageType {
		ERROR,
		WARNING,
		SUCCESS,
		NOCOMMANDPERMISSION, 
		INCORRECTSYNTAX;
	}
}
