/*
 * Checks that the plug-in loads from plugin.yml and works: one output from a fresh server holds
 * the enable log line, and a player given universalcommands.heal is damaged, healed and back at
 * 20/20.
 */
package me.quamevel.universalcommands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PluginLoadTest {
	@TempDir
	File folder;

	@Test
	void loadsFromPluginYmlAndHeals() throws Exception {
		ServerRun run = new ServerRun(folder);
		String out = run.run("join Steve universalcommands.heal", "damage Steve 5", "as Steve /heal", "look Steve");
		assertTrue(out.contains("[INFO] [UniversalCommands] Version 1.0 has been enabled!"), out);
		assertTrue(out.contains(ServerRun.to("Steve", ChatColor.GREEN, "Healed!")), out);
		assertTrue(out.contains("health 20/20"), out);
	}
}
