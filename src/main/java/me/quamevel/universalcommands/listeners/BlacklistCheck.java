/*
 * Cancels block placing and breaking when the block's numeric type id is in the config list
 * blacklist-place or blacklist-break, unless the player holds the matching bypass permission. Both
 * handlers read the config again on every event, so a reload through ucreload changes the lists
 * from the next event on. Each handler sends its configured error text through the plugin's shared
 * MessageSender.
 */
package me.quamevel.universalcommands.listeners;

import java.util.List;

import me.quamevel.universalcommands.main.MessageSender;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlacklistCheck implements Listener {
	
	private UniversalCommands plugin;

	public BlacklistCheck(UniversalCommands instance) {
		this.plugin = instance;
	}
	
	// Listens for players placing blocks
	@EventHandler
	public void onBlacklistPlace(BlockPlaceEvent event) {
		try {
			// A missing key gives an empty list, so no block is refused.
			List<Integer> blacklistPlace = plugin.getConfig().getIntegerList("blacklist-place");
			if (!event.getPlayer().hasPermission("universalcommands.blacklist.place")) {
				// The loop does not stop at the first match, so an id listed twice cancels again
				// and sends the error message twice.
				for (int blockedBlock : blacklistPlace) {
					if (event.getBlock().getTypeId() == blockedBlock) {
						event.setCancelled(true);
						plugin.ms.sendMessage(event.getPlayer(), MessageSender.messageType.ERROR, plugin.getConfig().getString("Messages.on-blacklist-place"));
					}
				}
			}
		} catch (NullPointerException np) {
			// Cannot access method, section does not exist.
		}
	}
	
	// Listens for players breaking blocks
	@EventHandler
	public void onBlacklistBreak(BlockBreakEvent event) {
		try {
			List<Integer> blacklistBreak = plugin.getConfig().getIntegerList("blacklist-break");
			if (!event.getPlayer().hasPermission("universalcommands.blacklist.break")) {
				for (int blockedBlock : blacklistBreak) {
					if (event.getBlock().getTypeId() == blockedBlock) {
						event.setCancelled(true);
						plugin.ms.sendMessage(event.getPlayer(), MessageSender.messageType.ERROR, plugin.getConfig().getString("Messages.on-blacklist-break"));
					}
				}
			}
		} catch (NullPointerException np ) {
			// Cannot access method, section does not exist
		}
	}
}
