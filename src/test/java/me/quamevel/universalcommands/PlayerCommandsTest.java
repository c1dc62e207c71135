/*
 * Drives the plug-in's player commands through console lines and checks what each recipient is
 * sent and what look reports afterwards. join grants the listed nodes under universalcommands, 'as
 * X /cmd' runs a command as that player, and a line starting with a slash runs it as the console.
 * Steps within one test share one server, so each step sees the health, flight, mode and items
 * that earlier steps left.
 */
package me.quamevel.universalcommands;

import static me.quamevel.universalcommands.ServerRun.has;
import static me.quamevel.universalcommands.ServerRun.join;
import static me.quamevel.universalcommands.ServerRun.lacks;
import static me.quamevel.universalcommands.ServerRun.to;

import java.io.File;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerCommandsTest {
	@TempDir
	File folder;

	ServerRun run;

	@BeforeEach
	void start() throws Exception {
		run = new ServerRun(folder);
		// Runs no lines, only to empty the startup log, so the first run call in a test returns
		// just its own output.
		run.run();
	}

	@Test
	void healRules() {
		// Damage 4 leaves Alex below full health, so healing him has something to show.
		run.run(join("Steve", "heal", "heal.others"), join("Alex", "heal"), "damage Alex 4");
		has(run.run("as Steve /heal"), to("Steve", ChatColor.YELLOW, "You already have full health!"));
		// The lower-case name still finds Alex, and look shows him at 20/20 at the spawn point.
		has(run.run("as Steve /heal alex", "look Alex"), to("Alex", ChatColor.GREEN, "Healed!"),
				to("Steve", ChatColor.GREEN, "Alex has been healed!"), "Alex: at world 0.5 64.0 0.5, health 20/20");
		has(run.run("as Steve /heal Nobody"), to("Steve", ChatColor.DARK_RED, "Nobody is offline!"));
		// Alex has heal but not heal.others, so only the other-player form is refused.
		has(run.run("as Alex /heal Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /heal <player>"));
		has(run.run("join Bob", "as Bob /heal"), to("Bob", ChatColor.RED, "You do not have permission for the command /heal"));
		has(run.run("/heal"), to("console", ChatColor.DARK_RED, "Only in-game players can perform this command!"));
	}

	@Test
	void feedFillsFoodTo20() {
		// hunger 5 followed by /feed gives 20, and the comma after 20 keeps a longer number from
		// matching.
		has(run.run(join("Steve", "feed"), "hunger Steve 5", "as Steve /feed", "look Steve"),
				to("Steve", ChatColor.GREEN, "You have been fed!"), "food 20,");
	}

	@Test
	void feedRules() {
		run.run(join("Steve", "feed", "feed.others"), join("Alex", "feed"), "hunger Alex 3");
		has(run.run("as Steve /feed"), to("Steve", ChatColor.YELLOW, "You aren't hungry!"));
		has(run.run("as Steve /feed Alex", "look Alex"), to("Alex", ChatColor.GREEN, "You have been fed!"),
				to("Steve", ChatColor.GREEN, "Alex has been fed!"), "food 20,");
		has(run.run("as Steve /feed Nobody"), to("Steve", ChatColor.DARK_RED, "Nobody is offline!"));
		has(run.run("as Alex /feed Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /feed <player>"));
	}

	@Test
	void flyTogglesWithTheConfiguredTexts() {
		run.run(join("Steve", "fly"));
		has(run.run("as Steve /fly", "look Steve"), to("Steve", ChatColor.GREEN, "Fly mode enabled!"), "allow-flight true");
		// A second /fly turns flight off, so the command toggles.
		has(run.run("as Steve /fly", "look Steve"), to("Steve", ChatColor.GREEN, "Fly mode disabled!"), "allow-flight false");
	}

	@Test
	void flyForOthers() {
		run.run(join("Steve", "fly", "fly.others"), join("Alex", "fly"));
		has(run.run("as Steve /fly Alex", "look Alex"), to("Alex", ChatColor.GREEN, "Fly mode enabled!"),
				to("Steve", ChatColor.GREEN, "Alex's fly mode enabled!"), "allow-flight true");
		// The refused call leaves Steve unable to fly.
		has(run.run("as Alex /fly Steve", "look Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /fly <player>"),
				"allow-flight false");
	}

	@Test
	void flyOnJoinOnlyWithAirBelow() {
		run.run(join("Steve", "fly", "teleport", "teleport.location"), "as Steve /teleport 0 100 0", "quit Steve");
		// Steve rejoins where he left, at y 100 over air, and with the fly node that turns flight
		// on.
		has(run.run(join("Steve", "fly"), "look Steve"), "at world 0.0 100.0 0.0", "allow-flight true, flying true");
		// Alex joins at the spawn, y 64, and the world is stone below y 64, so the node alone
		// gives no flight.
		has(run.run(join("Alex", "fly"), "look Alex"), "allow-flight false, flying false");
		run.run(join("Bob", "teleport", "teleport.location"), "as Bob /teleport 0 100 0", "quit Bob");
		// Bob rejoins over air without the node and does not fly either, so both conditions are
		// needed.
		has(run.run(join("Bob"), "look Bob"), "at world 0.0 100.0 0.0", "allow-flight false, flying false");
	}

	@Test
	void flyspeedFiveIsHalf() {
		// The level from 1 to 10 is stored as a tenth: 5 gives 0.5, and 2 gives 0.2 further on.
		has(run.run(join("Steve", "fly.speed"), "as Steve /flyspeed 5", "look Steve"),
				to("Steve", ChatColor.GREEN, "Fly speed set to 5.0!"), "fly speed 0.5");
	}

	@Test
	void flyspeedRules() {
		run.run(join("Steve", "fly.speed", "fly.speed.others"), join("Alex", "fly.speed"));
		has(run.run("as Steve /flyspeed 11"), to("Steve", ChatColor.DARK_RED, "Fly speed invalid! Only int values 1-10 are accepted!"));
		// Text that is not a number leaves the speed at 0.1, its value after joining.
		has(run.run("as Steve /flyspeed abc", "look Steve"), to("Steve", ChatColor.DARK_RED, "Invalid integer!"), "fly speed 0.1");
		has(run.run("as Steve /flyspeed 2 Alex", "look Alex"), to("Alex", ChatColor.GREEN, "Fly speed set to 2.0"), "fly speed 0.2");
		has(run.run("as Alex /flyspeed 9 Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /flyspeed <player>"));
	}

	@Test
	void gmSwapsSurvivalAndCreative() {
		run.run(join("Steve", "gamemode"));
		// With no mode, /gm swaps survival and creative, so two calls in a row come back to
		// survival.
		has(run.run("as Steve /gm", "look Steve"), to("Steve", ChatColor.GREEN, "Game mode set to creative!"), "CREATIVE");
		has(run.run("as Steve /gm", "look Steve"), to("Steve", ChatColor.GREEN, "Game mode set to survival!"), "SURVIVAL");
	}

	@Test
	void gmModesAndOthers() {
		run.run(join("Steve", "gamemode", "gamemode.others"), join("Alex", "gamemode"));
		has(run.run("as Steve /gm 1", "look Steve"), "CREATIVE");
		has(run.run("as Steve /gm s", "look Steve"), "SURVIVAL");
		has(run.run("as Steve /gm 2", "look Steve"), "ADVENTURE");
		has(run.run("as Steve /gm c Alex", "look Alex"), to("Steve", ChatColor.GREEN, "Alex's game mode set to creative!"), "CREATIVE");
		// Steve stays in adventure from the /gm 2 step, so the refused call changed nothing.
		has(run.run("as Alex /gm c Steve", "look Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /gm <gamemode> <player>"),
				"ADVENTURE");
		lacks(run.run("as Steve /gm", "as Steve /gm 1", "as Steve /gm c Alex"), "[Steve] /gm [gamemode] [player]");
		// Only the unknown mode brings the server's usage line, which carries no plug-in prefix.
		has(run.run("as Steve /gm x"), "[Steve] /gm [gamemode] [player]");
	}

	@Test
	void godCancelsDamageUntilToggledOff() {
		run.run(join("Steve", "god"));
		// Damage taken while god mode is on is cancelled, so health stays at 20/20.
		String out = run.run("as Steve /god", "damage Steve 5", "look Steve");
		has(out, to("Steve", ChatColor.GREEN, "God mode enabled!"), "health 20/20");
		lacks(out, "[Steve] /god [player]");
		has(run.run("as Steve /god", "damage Steve 5", "look Steve"), to("Steve", ChatColor.GREEN, "God mode disabled!"), "health 15/20");
	}

	@Test
	void godFromTheConsole() {
		run.run(join("Alex"));
		// From the console a player name is required; without one the console gets the plug-in's
		// own usage message.
		has(run.run("/god"), to("console", ChatColor.RED, "Incorrect usage! Usage: /god [player]"));
		has(run.run("/god Alex", "damage Alex 3", "look Alex"), to("console", ChatColor.GREEN, "Alex's god mode enabled!"), "health 20/20");
	}

	@Test
	void blockhatMovesTheHeldStack() {
		has(run.run(join("Steve", "blockhat"), "hold Steve dirt 10", "as Steve /blockhat", "look Steve"),
				to("Steve", ChatColor.GREEN, "New block hat set to DIRT"), "helmet DIRT x10, hand AIR x0");
	}

	@Test
	void blockhatRules() {
		run.run(join("Steve", "blockhat", "blockhat.item", "blockhat.others"), join("Alex", "blockhat"), "hold Steve dirt 10",
				"as Steve /blockhat");
		// Naming a block puts one of it on the head, and the dirt helmet worn since setup moves
		// into the inventory.
		has(run.run("as Steve /blockhat stone", "look Steve"), "helmet STONE x1, hand AIR x0, inventory [DIRT x10]");
		has(run.run("as Steve /blockhat nothing"), to("Steve", ChatColor.DARK_RED, "NOTHING was not found!"));
		has(run.run("as Steve /blockhat glass Alex", "look Alex"), to("Steve", ChatColor.GREEN, "Alex's new block hat set to GLASS"), "helmet GLASS x1");
		// A failed lookup leaves Alex's glass helmet in place.
		has(run.run("as Steve /blockhat nothing Alex", "look Alex"), to("Steve", ChatColor.DARK_RED, "NOTHING was not found!"), "helmet GLASS x1");
		has(run.run("as Steve /blockhat a b c"), to("Steve", ChatColor.RED, "Incorrect usage! Usage: /blockhat [block] [player]"));
		has(run.run("as Alex /blockhat stone"), to("Alex", ChatColor.RED, "You do not have permission for the command /blockhat [block]"));
		has(run.run("as Alex /blockhat stone Steve"), to("Alex", ChatColor.RED, "You do not have permission for the command /blockhat <block> <player>"));
		// has matches by containment, so any usage text beginning with /blockhat passes here.
		has(run.run("as Alex /blockhat a b c"), to("Alex", ChatColor.RED, "Incorrect usage! Usage: /blockhat"));
	}

	@Test
	void blockhatKeepsAHelmetThatDoesNotFit() {
		run.run(join("Steve", "blockhat", "blockhat.item", "blockhat.others"), join("Alex"), "hold Steve dirt 10", "as Steve /blockhat",
				"give Steve glass 2304", "hold Steve torch 1");
		// Steve's inventory is full, so the old helmet has no slot: both forms are refused, and
		// the helmet and the torch stay where they were.
		has(run.run("as Steve /blockhat", "as Steve /blockhat tnt", "look Steve"), to("Steve", ChatColor.DARK_RED, "Your inventory is full!"),
				"helmet DIRT x10, hand TORCH x1");
		run.run("as Steve /blockhat glass Alex", "give Alex stone 2304");
		has(run.run("as Steve /blockhat tnt Alex", "look Alex"), to("Steve", ChatColor.DARK_RED, "Alex's inventory is full!"), "helmet GLASS x1");
	}
}
