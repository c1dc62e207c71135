// Stand-in for the Bukkit API: where a plug-in registers its listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	// Every @EventHandler method of the listener is called for the events of its parameter type.
	void registerEvents(Listener listener, Plugin plugin);
}
