// Stand-in for the Bukkit API: static access to the running server.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	// Called by the host when it starts.
	public static void setServer(Server running) {
		server = running;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
