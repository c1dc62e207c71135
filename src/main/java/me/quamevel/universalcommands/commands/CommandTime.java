/*
 * Sets a world's time to one of four named tick values through World.setTime and reports the
 * world's name. Players with the settime node can change their own world with one argument or a
 * named world with two. Console and other non-player senders must always give both the time word
 * and the world name. Every player call returns true, while a console call returns true only in
 * its two-argument form.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandTime extends Basecommand implements CommandExecutor{

	public CommandTime(UniversalCommands instance) {
		super(instance);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		int al = getArgsLength(args);
		String senderType = getSender(sender);
		
		// Any other command name skips straight to the final false.
		if(cmd.getName().equalsIgnoreCase("time")){
			if(senderType == "player"){
				Player player = (Player) sender;
					if(player.hasPermission("universalcommands.settime")){
						if(al == 0){
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/time <day/night/dawn/dusk> [world]");
						}else if(al == 1){
							// The one-argument form always acts on the world the player is
							// standing in.
							World w = player.getWorld();
							if(args[0].equalsIgnoreCase("day")){
								w.setTime(6000);
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to day in " + w.getName());
							}else if(args[0].equalsIgnoreCase("night")){
								w.setTime(18000);
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to night in " + w.getName());
							}else if(args[0].equalsIgnoreCase("dawn")){
								w.setTime(24000);
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to dawn in " + w.getName());
							}else if(args[0].equalsIgnoreCase("dusk")){
								w.setTime(12500);
								getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to dusk in " + w.getName());
							}else{
								getPlugin().ms.sendMessage(player, messageType.ERROR, "Time unknown!");
							}
						}else if(al == 2){
							try{
								// getWorld gives null for an unknown name, so the first setTime
								// call throws and the catch reports "World not found!". With an
								// unknown time word, though, the else branch never touches w, so
								// "/time noon nowhere" reports "Time unknown!" instead.
								World w = Bukkit.getServer().getWorld(args[1]);
								if(args[0].equalsIgnoreCase("day")){
									w.setTime(6000);
									getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to day in " + w.getName());
								}else if(args[0].equalsIgnoreCase("night")){
									w.setTime(18000);
									getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to night in " + w.getName());
								}else if(args[0].equalsIgnoreCase("dawn")){
									w.setTime(12500);
									getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to dawn in " + w.getName());
								}else if(args[0].equalsIgnoreCase("dusk")){
									w.setTime(24000);
									getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Set time to dusk in " + w.getName());
								}else{
									getPlugin().ms.sendMessage(player, messageType.ERROR, "Time unknown!");
								}
							}catch(Exception e){
								getPlugin().ms.sendMessage(player, messageType.ERROR, "World not found!");
							}
						}else{
							getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/time <day/night/dawn/dusk> [world]");
						}
					}else{
						getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/time");
					}
					// Every player path reaches this line, including permission denial and unknown
					// words, so a player never sees the plugin.yml usage.
					return true;
			}else{
				// A console sender has no current world, so zero or one argument only gets a usage
				// hint that requires the world.
				if(al == 0){
					getPlugin().ms.sendMessage(sender, messageType.INCORRECTSYNTAX, "/time <day/night/dawn/dusk> <world>");
				}else if(al == 1){
					getPlugin().ms.sendMessage(sender, messageType.INCORRECTSYNTAX, "/time <day/night/dawn/dusk> <world>");
				}else if(al == 2){
					try{
						// As in the player branch, a null world is caught only when a matching
						// time word calls setTime on it.
						World w = Bukkit.getServer().getWorld(args[1]);
						if(args[0].equalsIgnoreCase("day")){
							w.setTime(6000);
							getPlugin().ms.sendMessage(sender, messageType.SUCCESS, "Set time to day in " + w.getName());
						}else if(args[0].equalsIgnoreCase("night")){
							w.setTime(18000);
							getPlugin().ms.sendMessage(sender, messageType.SUCCESS, "Set time to night in " + w.getName());
						}else if(args[0].equalsIgnoreCase("dawn")){
							w.setTime(24000);
							getPlugin().ms.sendMessage(sender, messageType.SUCCESS, "Set time to dawn in " + w.getName());
						}else if(args[0].equalsIgnoreCase("dusk")){
							w.setTime(12500);
							getPlugin().ms.sendMessage(sender, messageType.SUCCESS, "Set time to dusk in " + w.getName());
						}else{
							getPlugin().ms.sendMessage(sender, messageType.ERROR, "Time unknown!");
						}
					}catch(Exception e){
						getPlugin().ms.sendMessage(sender, messageType.ERROR, "World not found!");
					}
					// The two-argument console form returns true whether it succeeds or reports an
					// error.
					return true;
				}
			}
		}
		
		// Console calls with other than two arguments reach this false, so Bukkit also prints the
		// plugin.yml usage. With more than two they get only that usage text.
		return false;
	}

}
