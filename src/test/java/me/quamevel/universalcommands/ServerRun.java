package me.quamevel.universalcommands;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.ChatColor;

import standin.StandInServer;

/**
 * Starts the stand-in server in a folder and loads the plug-in from its plugin.yml, as the server
 * does, then feeds it console lines.
 */
class ServerRun {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	final StandInServer server;

	ServerRun(File folder) throws Exception {
		server = new StandInServer(folder, new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.load(ServerRun.class.getClassLoader());
	}

	// The console line by which a player joins holding these nodes, each under universalcommands.
	static String join(String name, String... nodes) {
		StringBuilder line = new StringBuilder("join " + name);
		for (String node : nodes) {
			line.append(" universalcommands.").append(node);
		}
		return line.toString();
	}

	// A line of the plug-in's own, with its prefix, as the server prints it for the recipient.
	static String to(String recipient, ChatColor color, String text) {
		return "[" + recipient + "] " + ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "UniversalCommands" + ChatColor.DARK_GRAY + "]"
				+ ChatColor.GRAY + ": " + color + text;
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "expected \"" + part + "\" in:\n" + out);
		}
	}

	static void lacks(String out, String part) {
		assertFalse(out.contains(part), "did not expect \"" + part + "\" in:\n" + out);
	}

	// Carries out the lines and returns all that was printed since the last call.
	String run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		String text = printed.toString(StandardCharsets.UTF_8);
		printed.reset();
		return text;
	}
}
