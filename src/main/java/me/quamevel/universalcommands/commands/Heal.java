/*
 * Implements /heal, which restores a player to their maximum health. Player senders need the heal
 * permission: with no argument they heal themselves, and with one name they heal that online
 * player if they also hold heal.others. The console skips permission checks and must name exactly
 * one target. Current health is compared with the maximum first, so a player who is already full
 * gets a message and no set call. A matching command name returns true for any sender.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal extends UniversalCommandsCommand implements CommandExecutor{
	public Heal(UniversalCommands instance) {
		super(instance);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("heal")) {
			if(getSender(sender) == "player") {
				Player player = (Player) sender;
				if(player.hasPermission("universalcommands.heal")) {
					int al = getArgsLength(args);
					if(al == 0) {
						// The maximum is read once and reused both for the full-health comparison
						// and as the value passed to setHealth.
						int maxHealth = player.getMaxHealth();
						if(player.getHealth() == maxHealth) {
							UniversalCommands.sendPlayerMessage(player,
								"You already have full health!");
						} else {
							player.setHealth(maxHealth);
							UniversalCommands.sendPlayerMessage(player, 
								ChatColor.GREEN + "You have been healed!");
						}
					} else if(al == 1) {
						// The lookup happens before the permission check, and null means no online
						// player matched args[0].
						Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
						if(player.hasPermission("universalcommands.heal.others")) {
							if(targetPlayer == null)
								UniversalCommands.sendPlayerMessage(player, 
									ChatColor.RED + args[0] + " is offline!");
							else {
								int maxHealth = targetPlayer.getMaxHealth();
								if(targetPlayer.getHealth() == maxHealth) {
									UniversalCommands.sendPlayerMessage(player, 
										args[0] + " already has full health!");
								} else {
									targetPlayer.setHealth(maxHealth);
									UniversalCommands.sendPlayerMessage(targetPlayer, 
										ChatColor.GREEN + "You have been healed by " + player.getName());
									// The caller's confirmation echoes args[0] as typed, not the
									// target's resolved name.
									UniversalCommands.sendPlayerMessage(player,
										"You have healed " + args[0]);
								}
							}
						} else {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "You do not have the permission to heal other players!");
						}							
					} else {
						if(player.hasPermission("universalcommands.heal.others")) {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "Improper syntax! Usage: /heal [player]");
						} else {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "Improper syntax! Usage: /heal");
						}
						
					}
				} else {
					UniversalCommands.sendPlayerMessage(player,
						ChatColor.RED + "You do not have permission for the command /heal");
				}
			} else {
				// No permission check applies on this path, and with two or more arguments nothing
				// is sent back at all.
				if(getArgsLength(args) == 0)
					sender.sendMessage("The console needs to specify which player it is trying to heal!");
				else if(getArgsLength(args) == 1) {
					Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
					if(targetPlayer != null) {
						if(targetPlayer.getHealth() == targetPlayer.getMaxHealth()) {
							// The full-health and offline notices on the console path go to
							// standard output rather than through sender.sendMessage.
							System.out.println("That player already has full health!");
						} else {
							targetPlayer.setHealth(targetPlayer.getMaxHealth());
							UniversalCommands.sendPlayerMessage(targetPlayer, ChatColor.GREEN + "You have been healed!");
							sender.sendMessage(args[0] + " has been healed!");
						}
					} else {
						System.out.println(args[0] + " is offline!");
					}
				}
			}
			// Both player and console senders reach this, so once the name matches the server
			// never prints its own usage text.
			return true;
		} else {
			return false;
		}
	}
}
