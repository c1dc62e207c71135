/*
 * Teleports a player to a named warp whose x, y, z and world name are read from the warps
 * configuration under "Warps.<name>". With one argument the caller warps themself. With two
 * arguments and the warp.others node, the caller sends the online player named second. Non-player
 * senders get only an error, and any exception during lookup or teleport is reported with one
 * generic message before the method returns false.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWarp extends Basecommand implements CommandExecutor{

	public CommandWarp(UniversalCommands instance) {
		super(instance);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		int al = getArgsLength(args);
		String senderType = getSender(sender);
		
		if(cmd.getName().equalsIgnoreCase("warp")){
			if(senderType == "player"){
				Player player = (Player) sender;
				if(player.hasPermission("universalcommands.warp")){
					if(al == 0){
						getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/warp <warpname>");
					}else if(al == 1){
						try{
							// An unknown warp name is not checked separately: getInt returns 0 for
							// a missing path and getString returns null for the world.
							int x = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".x");
							int y = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".y");
							int z = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".z");
							World w = Bukkit.getServer().getWorld(getPlugin().warps.getConfigFile().getString("Warps." + args[0] + ".world"));
							// Coordinates are stored as whole numbers, so a warp saved with x 100
							// puts the player at 100.0.
							Location warpLocation = new Location(w, x, y, z);
							player.teleport(warpLocation);
							getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Warped to " + args[0] + "!");
							return true;
						}catch(Exception e){
							getPlugin().ms.sendMessage(player, messageType.ERROR, "Error whiles trying to warp!!");
						}
					}else if(al == 2){
						// The others node is checked before the target is looked up.
						if(player.hasPermission("universalcommands.warp.others")){
							Player targetPlayer = Bukkit.getServer().getPlayer(args[1]);
							// An offline target is reported without reading the warp configuration
							// at all.
							if(targetPlayer == null){
								getPlugin().ms.sendMessage(player, messageType.ERROR, args[1] + " is offline!");
							}else{
								try{
									int x = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".x");
									int y = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".y");
									int z = getPlugin().warps.getConfigFile().getInt("Warps." + args[0] + ".z");
									World w = Bukkit.getServer().getWorld(getPlugin().warps.getConfigFile().getString("Warps." + args[0] + ".world"));
									Location warpLocation = new Location(w, x, y, z);
									targetPlayer.teleport(warpLocation);
									// The warped player is told first, then the caller gets a
									// confirmation naming the target.
									getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Warped to " + args[0] + "!");
									getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Warped " + targetPlayer.getName() + " to " + args[0] + "!");
									return true;
								}catch(Exception e){
									getPlugin().ms.sendMessage(player, messageType.ERROR, "Error whiles trying to warp!!");
								}
							}
						}else{
							getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/warp <warpname> <player>");
						}
					}else{
						// Three or more arguments get a hint that includes the two-argument form
						// only for holders of the others node.
						if(player.hasPermission("universalcommands.warp.others")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/warp <warpname> or /warp <warpname> <player>");
						}else{
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/warp <warpname>");
						}
					}
				}else{
					getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/warp");
				}
			}else{
				getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
			}
		}
		
		// Reached after every error path, so Bukkit also prints the plugin.yml usage; only a
		// successful warp returns true.
		return false;
	}

}
