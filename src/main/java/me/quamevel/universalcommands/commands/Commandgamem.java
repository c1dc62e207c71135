/*
 * Handles the gamem command for player senders. With no argument it toggles the sender's own game
 * mode, with one argument it sets that mode from a letter or a full name, and with two arguments
 * it sets another online player's mode. A base permission gates every path, and a second
 * permission gates targeting others and chooses which usage hint is shown. Successful changes send
 * green confirmations, while refusals and unknown targets get red messages.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commandgamem extends Basecommand implements CommandExecutor {

	/**
	 * The plugin instance goes to Basecommand, and getPlugin() reads it back later to look up
	 * target players.
	 */
	public Commandgamem(UniversalCommands instance) {
		super(instance);
	}

	/**
	 * Returns true whenever the command name is gamem, even if nothing changed, so Bukkit does not
	 * print the registered usage text. Any other name returns false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String command = cmd.getName();
		
		// Checks the registered command name rather than the typed label, so an alias still
		// reaches this branch.
		if (command.equalsIgnoreCase("gamem")) {
			String senderType = getSender(sender);
				// Only a sender that getSender classifies as "player" goes on. Any other sender
				// falls through to return true with no message.
				if (senderType == "player") {
					// The cast relies on the classification above, which marks the sender as a
					// player.
					Player player = (Player)sender;
					if (player.hasPermission("universalcommands.gamemode")) {
						int argsLength = getArgsLength(args);
						if (argsLength == 0) {
							// Toggle rule: creative becomes survival, survival becomes creative,
							// and adventure becomes survival. Any other mode matches no branch, so
							// nothing changes and no message is sent.
							GameMode gm = player.getGameMode();
							if (gm.equals(GameMode.CREATIVE)) {
								player.setGameMode(GameMode.SURVIVAL);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to survival!");
							} else if (gm.equals(GameMode.SURVIVAL)) {
								player.setGameMode(GameMode.CREATIVE);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to creative!");
							} else if (gm.equals(GameMode.ADVENTURE)) {
								player.setGameMode(GameMode.SURVIVAL);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to survival!");
							}
						} else if (argsLength == 1) {
							// Letters and full names are both accepted regardless of case, so "C"
							// and "Creative" both give creative. An unrecognised value changes
							// nothing and sends no reply.
							String gm = args[0];
							if (gm.equalsIgnoreCase("c")) {
								player.setGameMode(GameMode.CREATIVE);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to creative!");
							} else if (gm.equalsIgnoreCase("s")) {
								player.setGameMode(GameMode.SURVIVAL);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to survival!");
							} else if (gm.equalsIgnoreCase("a")) {
								player.setGameMode(GameMode.ADVENTURE);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to adventure!");
							} else if (gm.equalsIgnoreCase("creative")) {
								player.setGameMode(GameMode.CREATIVE);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to creative!");
							} else if (gm.equalsIgnoreCase("survival")) {
								player.setGameMode(GameMode.SURVIVAL);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to survival!");
							} else if (gm.equalsIgnoreCase("adventure")) {
								player.setGameMode(GameMode.ADVENTURE);
								UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + "Gamemode changed to adventure!");
							}
						} else if (argsLength == 2) {
							// Changing another player's mode needs this permission on top of the
							// base permission checked earlier.
							if (player.hasPermission("universalcommands.gamemode.others")) {
								String gm = args[0];
								Player targetPlayer = getPlugin().getServer().getPlayer(args[1]);
								// The target is checked before the mode argument. For example,
								// "/gamem x Bob" with Bob offline reports that Bob is not online.
								if (targetPlayer == null) {
									UniversalCommands.sendPlayerMessage(player, ChatColor.RED + args[1] + " is not online!");
								} else if (gm.equalsIgnoreCase("c")) {
									targetPlayer.setGameMode(GameMode.CREATIVE);
									// Both the sender and the target are told. The sender's
									// message uses args[1] exactly as typed, not the target's
									// actual name.
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to creative!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to creative!");
								} else if (gm.equalsIgnoreCase("s")) {
									targetPlayer.setGameMode(GameMode.SURVIVAL);
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to survival!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to survival!");
								} else if (gm.equalsIgnoreCase("a")) {
									targetPlayer.setGameMode(GameMode.ADVENTURE);
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to adventure!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to adventure!");
								} else if (gm.equalsIgnoreCase("creative")) {
									targetPlayer.setGameMode(GameMode.CREATIVE);
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to creative!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to creative!");
								} else if (gm.equalsIgnoreCase("survival")) {
									targetPlayer.setGameMode(GameMode.SURVIVAL);
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to survival!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to survival!");
								} else if (gm.equalsIgnoreCase("adventure")) {
									targetPlayer.setGameMode(GameMode.ADVENTURE);
									UniversalCommands.sendPlayerMessage(player, ChatColor.GREEN + args[1] + "'s gamemode changed to adventure!");
									UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "Gamemode changed to adventure!");
								}
							} else {
								UniversalCommands.sendPlayerMessage(player, ChatColor.RED + "You do not have permission to change other people's gamemodes!");
							}
						} else {
							// With three or more arguments, only players allowed to target others
							// see the player parameter in the usage hint.
							if (player.hasPermission("universalcommands.gamemode.others")) {
								UniversalCommands.sendPlayerMessage(player, ChatColor.RED + "Incorrect syntax! Usage: /gm [gamemode] [player]");
							} else {
								UniversalCommands.sendPlayerMessage(player, ChatColor.RED + "Incorrect syntax! Usage: /gm [gamemode]");
							}
						}
					} else {
						// This is reached only when the base permission is missing, so no argument
						// is looked at.
						UniversalCommands.sendPlayerMessage(player, ChatColor.RED + "You do not have permission for the command /gm!");
					}
				}
			return true;
		} else {
			return false;
		}
	}
}
