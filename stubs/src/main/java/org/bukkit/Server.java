// Stand-in for the Bukkit API: the server as a plug-in sees it.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	// An online player by name, ignoring case, else null.
	Player getPlayer(String name);

	// A loaded world by name, else null.
	World getWorld(String name);

	PluginManager getPluginManager();

	// A command that plugin.yml declares, else null.
	PluginCommand getPluginCommand(String name);

	// Sends the message to every online player and the console.
	void broadcastMessage(String message);
}
