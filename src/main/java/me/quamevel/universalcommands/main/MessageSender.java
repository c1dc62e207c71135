package me.quamevel.universalcommands.main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class MessageSender {
	private UniversalCommands plugin;
	public MessageSender(UniversalCommands instance) {
		this.plugin = instance;
	}
	
	/**
	 * Every branch sends the prefix, then a color, then the text. For ERROR with "No warp" the
	 * player sees the prefix, dark red, then "No warp".
	 */
	public void sendMessage(CommandSender recipant, messageType type, String message) {
		String messagePrefix = plugin.getMessagePrefix();
		
		switch (type) {
			case ERROR:
				{
					ChatColor colorOfMessage = ChatColor.DARK_RED;
					String messageLayout;
					String finalMessage;
		
					messageLayout = colorOfMessage + message;
					finalMessage = messagePrefix + messageLayout;
					recipant.sendMessage(finalMessage);
				}
				break;
			case WARNING:
				{
					ChatColor colorOfMessage = ChatColor.YELLOW;
					String messageLayout;
					String finalMessage;
		
					messageLayout = colorOfMessage + message;
					finalMessage = messagePrefix + messageLayout;
					recipant.sendMessage(finalMessage);
				}
				break;
			case SUCCESS:
				{
					ChatColor colorOfMessage = ChatColor.GREEN;
					String messageLayout;
					String finalMessage;
		
					messageLayout = colorOfMessage + message;
					finalMessage = messagePrefix + messageLayout;
					recipant.sendMessage(finalMessage);
				}
				break;
			case NOCOMMANDPERMISSION:
				{
					ChatColor colorOfMessage = ChatColor.RED;
					String messageLayout;
					String finalMessage;
		
					// Here the message is the command name, such as "/ucinfo", placed after the
					// fixed permission text.
					messageLayout = colorOfMessage + "You do not have permission for the command " + message;
					finalMessage = messagePrefix + messageLayout;
					recipant.sendMessage(finalMessage);
				}
				break;
			case INCORRECTSYNTAX:
				{
					ChatColor colorOfMessage = ChatColor.RED;
					String messageLayout;
					String finalMessage;
		
					// Here the message is the usage string, placed after the fixed text.
					messageLayout = colorOfMessage + "Incorrect usage! Usage: " + message;
					finalMessage = messagePrefix + messageLayout;
					recipant.sendMessage(finalMessage);
				}
				break;
			default:
				// Reached only by an enum constant that has no case of its own, and nothing is
				// sent. A null type throws before any branch runs.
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
