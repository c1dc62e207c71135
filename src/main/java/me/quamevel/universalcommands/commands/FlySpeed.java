/*
 * Implements /flyspeed for players only. After checking both the fly and fly.speed permissions, it
 * branches on the argument count: one argument sets the caller's own speed, and two set a named
 * online player's speed if the caller also holds fly.speed.others. A speed from 0 to 10 is divided
 * by ten before it is applied, so the applied value stays between 0.0 and 1.0. Every outcome,
 * including bad syntax or a bad number, is reported to the caller as a chat message. Console
 * senders get false back, so the server treats the command as unhandled.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlySpeed extends UniversalCommandsCommand implements CommandExecutor{
	public FlySpeed(UniversalCommands instance) {
		super(instance);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("flyspeed")) {
			// getSender returns one of two string literals, so this branch runs only for Player
			// senders; any other sender falls through to return false.
			if(getSender(sender) == "player") {
				Player player = (Player) sender;
				if(player.hasPermission("universalcommands.fly") && player.hasPermission("universalcommands.fly.speed")) {
					// Zero arguments only prints usage, one is a speed for the caller, two are a
					// speed followed by a target name, and three or more print usage.
					int al = getArgsLength(args);
					if(al == 0) {
						UniversalCommands.sendPlayerMessage(player,
							ChatColor.RED + "Incorrect syntax! Usage: /flyspeed <speed(1-10)>");
					} else if(al == 1) {
						try {
							// Decimal input is accepted for the caller's own speed, so "2.5" is
							// applied as 0.25.
							float flySpeed = Float.parseFloat(args[0]);
							// Both bounds are inclusive, so 0 (applied as 0.0) and 10 (applied as
							// 1.0) both pass.
							if(flySpeed >= 0 && flySpeed <= 10) {
								player.setFlySpeed(flySpeed/10f);
								UniversalCommands.sendPlayerMessage(player,
									ChatColor.GREEN + "Fly speed now set at " + flySpeed);
							} else {
								UniversalCommands.sendPlayerMessage(player,
									ChatColor.RED + "Invalid fly speed! Enter a number 1-10.");
								}
						} catch(Exception e) {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "Invalid fly speed!");
						}
					} else if(al == 2) {
						// The target is looked up before the others permission is checked, and a
						// null result means no online player matched the name.
						Player targetPlayer = getPlugin().getServer().getPlayer(args[1]);
						if(!player.hasPermission("universalcommands.fly.speed.others")) {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "You do not have the permission to change other players' fly speed!");
						} else if(targetPlayer != null) {
							try {
								// Only whole numbers are accepted when setting another player's speed,
								// and any parse failure is reported as an invalid speed.
								int flySpeed = Integer.parseInt(args[0]);
								if(flySpeed >= 0 && flySpeed <= 10) {
									targetPlayer.setFlySpeed(flySpeed/10f);
									UniversalCommands.sendPlayerMessage(player,
										ChatColor.GREEN + targetPlayer.getName() + "'s fly speed now set at " + flySpeed);
									UniversalCommands.sendPlayerMessage(targetPlayer,
										ChatColor.GREEN + "Fly speed now set at " + flySpeed);
								} else {
									UniversalCommands.sendPlayerMessage(player,
										ChatColor.RED + "Invalid fly speed! Enter a number 1-10.");
								}							
							} catch(Exception e) {
								UniversalCommands.sendPlayerMessage(player,
									ChatColor.RED + "Invalid fly speed!");
							}
						} else {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + args[1] + " is offline!");
						}
					} else {
						if(player.hasPermission("universalcommands.fly.speed.others")) {
							UniversalCommands.sendPlayerMessage(player,
								ChatColor.RED + "Incorect syntax! Usage: /flyspeed <speed> [player]");
						} else {
							UniversalCommands.sendPlayerMessage(player,
									ChatColor.RED + "Incorect syntax! Usage: /flyspeed <speed>");
						}
					}
				} else {
					UniversalCommands.sendPlayerMessage(player,
						ChatColor.RED + "You do not have permission for /flyspeed!");
				}
				// Every player sender that gets here returns true, even after an error message, so
				// the server does not also print the command's usage text.
				return true;
			}
		}
		return false;
	}
}
