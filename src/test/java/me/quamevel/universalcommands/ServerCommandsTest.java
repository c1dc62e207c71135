/*
 * Checks the server-wide commands, the files the plug-in keeps in its data folder and the block
 * blacklist, on a server that ServerRun starts in a temporary folder. The helpers reach past the
 * commands: data and edit read and rewrite files under plugins/UniversalCommands, blockAt reads a
 * world block directly, and restart starts a new server on the same folder, so a test can check
 * what survives on disk. An edited config takes effect only after a restart or /ucreload.
 */
package me.quamevel.universalcommands;

import static me.quamevel.universalcommands.ServerRun.has;
import static me.quamevel.universalcommands.ServerRun.join;
import static me.quamevel.universalcommands.ServerRun.to;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerCommandsTest {
	@TempDir
	File folder;

	ServerRun run;
	String started;

	@BeforeEach
	void start() throws Exception {
		run = new ServerRun(folder);
		// Kept so the first-start test can check the enable line, which this drain removes from
		// later output.
		started = run.run();
	}

	Path data(String name) {
		return folder.toPath().resolve("plugins/UniversalCommands/" + name);
	}

	void edit(String from, String into) throws IOException {
		// Replaces the text in config.yml on disk only; the running plug-in keeps its loaded
		// values until a reload or restart.
		Files.writeString(data("config.yml"), Files.readString(data("config.yml")).replace(from, into));
	}

	// Stops the server and starts a new one on the same folder.
	void restart() throws Exception {
		// Stopping first lets the old plug-in be disabled before a new server loads the same
		// files.
		run.run("stop");
		run = new ServerRun(folder);
		run.run();
	}

	Material blockAt(int x, int y, int z) {
		return run.server.getWorld("world").getBlockAt(x, y, z).getType();
	}

	@Test
	void firstStartWritesDefaultsAndStopLogsDisabled() throws Exception {
		has(started, "[INFO] [UniversalCommands] Version 1.0 has been enabled!");
		try (InputStream jar = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			// The written config.yml must equal the bundled resource byte for byte.
			assertArrayEquals(jar.readAllBytes(), Files.readAllBytes(data("config.yml")));
		}
		assertTrue(Files.exists(data("warps.yml")));
		has(run.run("stop"), "[INFO] [UniversalCommands] Version 1.0 has been disabled!");
	}

	@Test
	void secondStartKeepsAnEditedConfig() throws Exception {
		edit("Fly mode enabled!", "Up you go!");
		String edited = Files.readString(data("config.yml"));
		restart();
		// Restarting does not overwrite an existing config.yml, and the edited fly text is what
		// the plug-in then sends.
		assertEquals(edited, Files.readString(data("config.yml")));
		has(run.run(join("Steve", "fly"), "as Steve /fly"), to("Steve", ChatColor.GREEN, "Up you go!"));
	}

	@Test
	void teleportToAPlayer() {
		run.run(join("Steve", "teleport", "teleport.location"), "as Steve /teleport 5 70 5", join("Alex", "teleport"));
		// The lower-case name finds Steve, and Alex lands on Steve's position from the earlier
		// teleport, 5 70 5.
		has(run.run("as Alex /teleport steve", "look Alex"), to("Alex", ChatColor.GREEN, "Teleported to Steve"), "at world 5.0 70.0 5.0");
	}

	@Test
	void teleportRules() {
		run.run(join("Steve", "teleport", "teleport.others", "teleport.location"), join("Alex", "teleport"));
		has(run.run("as Steve /teleport 5 70 -5", "look Steve"), "at world 5.0 70.0 -5.0");
		// With two names, the first player is moved to the second, here Alex to Steve's 5 70 -5.
		has(run.run("as Steve /teleport Alex Steve", "look Alex"), to("Steve", ChatColor.GREEN, "Teleported Alex to Steve"), "at world 5.0 70.0 -5.0");
		// A decimal coordinate is refused, and Steve stays where he was.
		has(run.run("as Steve /teleport 1.5 64 0", "look Steve"), to("Steve", ChatColor.DARK_RED, "The location you specify must be integer values!"),
				"at world 5.0 70.0 -5.0");
		has(run.run("as Steve /teleport Nobody"), to("Steve", ChatColor.DARK_RED, "Nobody is offline!"));
		has(run.run("as Alex /teleport Steve Alex"), to("Alex", ChatColor.RED, "You do not have permission for the command /tp <player1> <player2>"));
		// Alex stays at 5 70 -5, where the two-player teleport put him.
		has(run.run("as Alex /teleport 0 90 0", "look Alex"), to("Alex", ChatColor.RED, "You do not have permission for the command /teleport <x> <y> <z>"),
				"at world 5.0 70.0 -5.0");
	}

	@Test
	void setwarpSavesAtOnceAndWarpWorksAfterRestart() throws Exception {
		run.run(join("Steve", "setwarp", "warp", "teleport", "teleport.location"), "as Steve /teleport 5 70 5", "as Steve /setwarp home");
		// The file is read before any stop, so the warp must be written to warps.yml as soon as it
		// is set.
		String saved = Files.readString(data("warps.yml"));
		has(saved, "home:", "x: 5", "y: 70", "z: 5", "world: world");
		restart();
		has(run.run(join("Steve", "warp"), "as Steve /warp home", "look Steve"), to("Steve", ChatColor.GREEN, "Warped to home!"),
				"at world 5.0 70.0 5.0");
	}

	@Test
	void warpRules() {
		run.run(join("Steve", "setwarp", "warp", "warp.others"), join("Alex", "warp", "teleport", "teleport.location"),
				"as Alex /teleport 9 80 9", "as Steve /setwarp spawn");
		// Steve joined at the spawn, 0.5 64 0.5, yet the warp lands at 0.0 64.0 0.0, so a warp
		// keeps whole block coordinates; Alex is pulled there from 9 80 9.
		has(run.run("as Steve /warp spawn Alex", "look Alex"), to("Steve", ChatColor.GREEN, "Warped Alex to spawn!"), "at world 0.0 64.0 0.0");
		has(run.run("as Steve /warp nowhere"), to("Steve", ChatColor.DARK_RED, "Error whiles trying to warp!!"));
		has(run.run("as Steve /warp nowhere Alex"), to("Steve", ChatColor.DARK_RED, "Error whiles trying to warp!!"));
		has(run.run("as Alex /warp spawn Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /warp <warpname> <player>"));
	}

	@Test
	void timeSetsThePlayersWorld() {
		// night sets the world the player stands in to 18000.
		has(run.run(join("Steve", "settime"), "as Steve /time night", "look world"), to("Steve", ChatColor.GREEN, "Set time to night in world"),
				"world: time 18000");
	}

	@Test
	void timeRules() {
		// world nether adds a second world, so a world other than the player's can be named.
		run.run(join("Steve", "settime"), "world nether");
		// day is 6000 in the named world only; the player's own world keeps time 0.
		has(run.run("as Steve /time day nether", "look nether", "look world"), "nether: time 6000", "world: time 0");
		has(run.run("as Steve /time day nowhere"), to("Steve", ChatColor.DARK_RED, "World not found!"));
		has(run.run("as Steve /time noon"), to("Steve", ChatColor.DARK_RED, "Time unknown!"));
		has(run.run("as Steve /time dusk", "look world"), "world: time 12500");
		has(run.run("as Steve /time dawn", "look world"), "world: time 0");
		// The console has no world of its own, so it must name one.
		has(run.run("/time night"), to("console", ChatColor.RED, "Incorrect usage! Usage: /time <day/night/dawn/dusk> <world>"));
		has(run.run("/time night nether", "look nether"), to("console", ChatColor.GREEN, "Set time to night in nether"), "nether: time 18000");
		has(run.run("/time dawn nether", "look nether"), "nether: time 0");
		has(run.run("/time dusk nether", "look nether"), "nether: time 12500");
		// The refused call leaves the world at 0 from the dawn step.
		has(run.run(join("Alex"), "as Alex /time day", "look world"), to("Alex", ChatColor.RED, "You do not have permission for the command /time"),
				"world: time 0");
	}

	@Test
	void kitAddsItsItemsAndNamesTheKit() {
		has(run.run(join("Steve", "kit", "kit.starter"), "as Steve /kit starter", "look Steve"),
				to("Steve", ChatColor.GREEN, "starter kit added to your inventory!"), "inventory [STONE_SWORD x1, BREAD x5]");
	}

	@Test
	void kitRules() {
		run.run(join("Steve", "kit", "kit.starter"));
		// With no name, /kit lists the kits the sender may take, each with its items; Steve's list
		// lacks builder.
		String listed = run.run("as Steve /kit");
		has(listed, "[Steve] " + ChatColor.GOLD + "[starter]", ChatColor.LIGHT_PURPLE + "  -  BREAD : 5");
		assertFalse(listed.contains("builder"), listed);
		has(run.run("/kit"), "[console] " + ChatColor.GOLD + "[builder]", ChatColor.LIGHT_PURPLE + "  -  COBBLESTONE : 64");
		has(run.run("as Steve /kit builder", "look Steve"), to("Steve", ChatColor.DARK_RED, "You do not have permission for the builder kit!"),
				"inventory []");
		has(run.run("as Steve /kit nokit"), to("Steve", ChatColor.DARK_RED, "Kit does not exist!"));
	}

	@Test
	void broadcastReachesEveryone() {
		// One broadcast reaches both players and the console, each with the prefixed yellow line.
		has(run.run(join("Steve", "broadcastmessage"), join("Alex"), "as Steve /broadcast hello all"), to("Steve", ChatColor.YELLOW, "hello all"),
				to("Alex", ChatColor.YELLOW, "hello all"), to("console", ChatColor.YELLOW, "hello all"));
	}

	@Test
	void broadcastNeedsItsNode() {
		String out = run.run(join("Steve"), "as Steve /broadcast hi");
		has(out, to("Steve", ChatColor.RED, "You do not have permission for the command /broadcast"));
		assertFalse(out.contains("[console]"), out);
	}

	@Test
	void ucreloadReadsTheEditedConfig() throws Exception {
		run.run(join("Steve", "fly", "reload"));
		edit("Fly mode enabled!", "Wings on!");
		// /ucreload reads config.yml again, so the next /fly uses the edited text.
		has(run.run("as Steve /ucreload", "as Steve /fly"), to("Steve", ChatColor.GREEN, "Reloaded configuration file"),
				to("Steve", ChatColor.GREEN, "Wings on!"));
	}

	@Test
	void ucreloadNeedsItsNode() throws Exception {
		run.run(join("Steve", "fly"));
		edit("Fly mode enabled!", "Wings on!");
		// Without the node the reload is refused, and /fly keeps the loaded text.
		has(run.run("as Steve /ucreload", "as Steve /fly"), to("Steve", ChatColor.RED, "You do not have permission for the command /ucreload"),
				to("Steve", ChatColor.GREEN, "Fly mode enabled!"));
	}

	@Test
	void ucinfoPrintsVersionAndAuthors() {
		// The console may run /ucinfo with no node; the authors print as a bracketed list.
		has(run.run("/ucinfo"), "[console] " + ChatColor.GOLD + "Version: 1.0", "[console] " + ChatColor.GOLD + "Author: [quamevel]");
	}

	@Test
	void ucinfoForPlayers() {
		run.run(join("Steve", "plugininfo"), join("Alex"));
		has(run.run("as Steve /ucinfo"), "[Steve] " + ChatColor.GOLD + "Version: 1.0", "[Steve] " + ChatColor.GOLD + "Author: [quamevel]");
		String refused = run.run("as Alex /ucinfo");
		has(refused, to("Alex", ChatColor.RED, "You do not have permission for the command /ucinfo"));
		assertFalse(refused.contains("Version"), refused);
	}

	@Test
	void blacklistedPlaceIsCancelled() {
		// A player without a blacklist node may not place TNT, and the block stays AIR.
		has(run.run(join("Steve"), "place Steve TNT 0 64 0"), to("Steve", ChatColor.DARK_RED, "You may not place that block!"));
		assertEquals(Material.AIR, blockAt(0, 64, 0));
	}

	@Test
	void blacklistRules() {
		run.run(join("Steve"), join("Alex", "blacklist.place", "blacklist.break"));
		// Alex holds both blacklist nodes; the bedrock he sets at 0 10 0, where stone would be,
		// cannot be broken by Steve, only by Alex.
		has(run.run("place Alex bedrock 0 10 0", "break Steve 0 10 0"), to("Steve", ChatColor.DARK_RED, "You may not break that block!"));
		assertEquals(Material.BEDROCK, blockAt(0, 10, 0));
		run.run("break Alex 0 10 0");
		assertEquals(Material.AIR, blockAt(0, 10, 0));
		String plain = run.run("place Steve glass 1 64 0");
		assertEquals(Material.GLASS, blockAt(1, 64, 0));
		run.run("break Steve 1 64 0");
		assertEquals(Material.AIR, blockAt(1, 64, 0));
		// Glass is not blacklisted, so Steve places and breaks it with no warning.
		assertFalse(plain.contains("You may not"), plain);
	}
}
