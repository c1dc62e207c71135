/*
 * Handles /feed by setting the food level to 20, either for the sender or, with one argument, for
 * a named online player. Non-player senders are refused, and a full food bar gets a warning
 * instead of a change. Each branch it handles messages the players involved and returns true.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFeed extends Basecommand implements CommandExecutor {

    public CommandFeed(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        int al = getArgsLength(args);
        String senderType = getSender(sender);
        
        if (cmd.getName().equalsIgnoreCase("feed")) {
            
            // Non-players such as the console have no food level, so they get an error.
            if (senderType != "player") {
                
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
                return true;
                
            } else {
                
                Player player = (Player) sender;
                
                if (player.hasPermission("universalcommands.feed")) {
                    
                    if (al == 0) {
                                                                        
                        // 20 is the full food bar, so an equal value means there is nothing to
                        // restore and no change is made.
                        if (player.getFoodLevel() == 20) {
                            getPlugin().ms.sendMessage(player, messageType.WARNING, "You aren't hungry!");
                            return true;
                        }
                        
                        player.setFoodLevel(20);
                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, "You have been fed!");
                        return true;
                        
                    } else if (al == 1) {
                        
                        // Feeding others needs this permission in addition to
                        // universalcommands.feed, which was checked above.
                        if (player.hasPermission("universalcommands.feed.others")) {
                            
                            // getPlayer matches among online players, and a null result is
                            // reported as offline.
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
                            
                            if (targetPlayer != null) {
                                if (targetPlayer.getFoodLevel() == 20) {
                                    getPlugin().ms.sendMessage(player, messageType.WARNING, targetPlayer.getName() + " isn't hungry!");
                                    return true;
                                }
                                
                                // Only the food level is set; the target and the sender each get
                                // their own message.
                                targetPlayer.setFoodLevel(20);
                                getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "You have been fed!");
                                getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + " has been fed!");
                                return true;
                                
                            } else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[0] + " is offline!");
                                return true;
                            }
                            
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/feed <player>");
                            return true;
                        }
                    }
                } else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/feed");
                    return true;
                }
            }   
        }
        // Reached with two or more arguments, since no branch handles them, or for another command
        // name; returning false lets Bukkit show the command's usage.
        return false;
    }
}
