package me.quamevel.universalcommands;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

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
