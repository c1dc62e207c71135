// Stand-in for the Bukkit API: runs a command. A false return makes the server send the usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
