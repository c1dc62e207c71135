/*
 * Handles the teleport command for in-game players and picks an action by argument count. One name
 * moves the caller to that online player, two names move the first player to the second, and three
 * integers move the caller within their own world. Past the base permission, the two-name and
 * coordinate forms each need their own extra node, and the same pair of nodes decides which usage
 * hint is shown for zero or too many arguments. Successful moves and usage hints return true,
 * while error paths fall through to false, so Bukkit also prints the plugin.yml usage.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTeleport extends Basecommand implements CommandExecutor{

	public CommandTeleport(UniversalCommands instance) {
		super(instance);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		int al = getArgsLength(args);
		String senderType = getSender(sender);
		
		// Any other command routed to this executor skips every branch and returns false.
		if(cmd.getName().equalsIgnoreCase("teleport")){
			// Only senders reported as "player" reach the cast below; any other sender gets the
			// in-game-only error.
			if(senderType == "player"){
				Player player = (Player) sender;
				if(player.hasPermission("universalcommands.teleport")){
					if(al==0){
						// The hint lists only the forms the caller's extra nodes allow; for
						// example, holding just the others node shows the one-name and two-name
						// forms.
						if(player.hasPermission("universalcommands.teleport.others") && player.hasPermission("universalcommands.teleport.location")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player>, /teleort <player1> <player>, or /teleport <x> <y> <z>");
						}else if(player.hasPermission("universalcommands.teleport.others")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player> or /teleprot <player1> <player2>");
						}else if(player.hasPermission("universalcommands.teleport.location")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player> or /teleport <x> <y> <z>");
						}else{
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player>");
						}
						return true;
					}else if(al==1){
						// A null result means no online player matched the name.
						Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
						if(targetPlayer!=null){
							Location targetPlayerLocation = targetPlayer.getLocation();
							player.teleport(targetPlayerLocation);
							getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Teleported to " + targetPlayer.getName());
							return true;
						}else{
							// There is no return here, so after this error the method returns
							// false and Bukkit adds its usage text.
							getPlugin().ms.sendMessage(player, messageType.ERROR, args[0] + " is offline!");
						}
					}else if(al==2){
						// The others node is checked before any lookup, so an unauthorized caller
						// never learns whether the names are online.
						if(!player.hasPermission("universalcommands.teleport.others")){
							getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/tp <player1> <player2>");
						}else{
							Player player1 = getPlugin().getServer().getPlayer(args[0]);
							Player player2 = getPlugin().getServer().getPlayer(args[1]);
							// Either name failing to resolve gives the same message, without
							// saying which one.
							if(player1==null || player2==null){
								getPlugin().ms.sendMessage(player, messageType.ERROR, "One of the requested players is offline!");
							}else{
								Location player2Location = player2.getLocation();
								player1.teleport(player2Location);
								// The moved player is told first and the caller second; if the
								// caller named themself as player1, both messages go to the same
								// player.
								getPlugin().ms.sendMessage(player1, messageType.SUCCESS, "Teleported to " + player2.getName());
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Teleported " + player1.getName() + " to " + player2.getName());
								return true;
							}
						}
					}else if(al==3){
						if(!player.hasPermission("universalcommands.teleport.location")){
							getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/teleport <x> <y> <z>");
						}else{
							try{
								// parseInt throws on decimals such as "10.5" or on words, and the
								// catch turns that into the integer-only message. For example,
								// "/teleport 10 64 -5" builds Location(world, 10, 64, -5).
								int x = Integer.parseInt(args[0]);
								int y = Integer.parseInt(args[1]);
								int z = Integer.parseInt(args[2]);
								// The caller's current world is used, so coordinates can't move
								// anyone to another world.
								World w = player.getWorld();
								Location newLoc = new Location(w, x, y, z);
								player.teleport(newLoc);
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Teleported to " + x + " " + y + " " + z);
								return true;
							}catch(Exception e){
								getPlugin().ms.sendMessage(player, messageType.ERROR, "The location you specify must be integer values!");
							}
						}
					}else{
						// Four or more arguments get the same permission-based hint as zero
						// arguments.
						if(player.hasPermission("universalcommands.teleport.others") && player.hasPermission("universalcommands.teleport.location")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player>, /teleort <player1> <player>, or /teleport <x> <y> <z>");
						}else if(player.hasPermission("universalcommands.teleport.others")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player> or /teleprot <player1> <player2>");
						}else if(player.hasPermission("universalcommands.teleport.location")){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player> or /teleport <x> <y> <z>");
						}else{
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/teleport <player>");
						}
						return true;
					}
				}else{
					getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/teleport");
				}
			}else{
				getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game player can perform this command!");
			}
		}
		
		// Reached for a wrong command name, non-player senders, unknown players, denied sub-forms
		// and bad coordinates.
		return false;
	}

}
