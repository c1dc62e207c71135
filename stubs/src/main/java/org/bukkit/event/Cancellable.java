// Stand-in for the Bukkit API: an event whose action the server skips once it is cancelled.
package org.bukkit.event;

public abstract class Cancellable {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
