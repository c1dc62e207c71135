/*
 * Sets a player's fly speed from an argument of 0 to 10, scaled down by ten, for the sender or,
 * with a second argument, for a named online player. Non-players are refused, and parse failures
 * and out-of-range values get error messages. Every path ends by returning false.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFlyspeed extends Basecommand implements CommandExecutor {

    public CommandFlyspeed(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        int al = getArgsLength(args);
        String senderType = getSender(sender);
        
        if (cmd.getName().equalsIgnoreCase("flyspeed")) {
            
            if (senderType == "player") {
                Player player = (Player) sender;
                
                if (player.hasPermission("universalcommands.fly.speed")) {
                    
                    // With no arguments only a syntax hint is sent, and it shows the [player] form
                    // only to those allowed to use it.
                    if (al == 0) {
                        
                        if (player.hasPermission("universalcommands.fly.speed.others")) {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/flyspeed <Speed(1-10)> [player]");
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/flyspeed <Speed(1-10)>");
                        }
                        
                    } else if (al == 1) {
                        
                        try {
                            // Any float parses, decimals included.
                            float flySpeed = Float.parseFloat(args[0]);
                            // Dividing the inclusive range 0 to 10 by ten gives 0.0 to 1.0, so "7"
                            // becomes 0.7 and "2.5" becomes 0.25; the message shows the unscaled
                            // value.
                            if (flySpeed >= 0 && flySpeed <= 10) {
                                player.setFlySpeed(flySpeed/10);
                                getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Fly speed set to " + flySpeed + "!");
                            } else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, "Fly speed invalid! Only int values 1-10 are accepted!");
                            }
                        } catch (Exception e) {
                            // A non-numeric argument such as "fast" makes parseFloat throw and
                            // lands here.
                            getPlugin().ms.sendMessage(player, messageType.ERROR, "Invalid integer!");
                        }
                        
                    } else if (al == 2) {
                        
                        // Setting another player's speed needs this permission on top of
                        // universalcommands.fly.speed.
                        if (player.hasPermission("universalcommands.fly.speed.others")) {
                            
                            // The target is resolved before the speed is parsed, so an offline
                            // name is reported even when the speed is also invalid.
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[1]);
                            
                            if (targetPlayer != null) {
                                
                                try {
                                    float flySpeed = Float.parseFloat(args[0]);
                                    if (flySpeed >= 0 && flySpeed <= 10) {
                                        // Same scaling as the one-argument branch; both players
                                        // are told the unscaled value.
                                        targetPlayer.setFlySpeed(flySpeed/10);
                                        getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Fly speed set to " + flySpeed);
                                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s fly speed set to " + flySpeed);
                                    } else {
                                        getPlugin().ms.sendMessage(player, messageType.ERROR, "Fly speed invalid! Only int values 1-10 are accepted!");
                                    }
                                } catch (Exception e) {
                                    getPlugin().ms.sendMessage(player, messageType.ERROR, "Invalid integer!");
                                }
                                
                            } else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[1] + " is offline!");
                            }
                            
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/flyspeed <player>");
                        }
                    }
                    
                } else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/flyspeed");
                }
            } else {
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
            }
        }
        // Three or more arguments reach here without any message being sent.
        return false;
    }
}
