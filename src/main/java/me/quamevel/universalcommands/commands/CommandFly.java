/*
 * Toggles whether a player may fly, for the sender or a named online player, using on and off
 * messages read from the plugin config under Messages.fly-toggle-on and Messages.fly-toggle-off.
 * As a join listener it also enables flight, and starts flying, for a joining player who holds the
 * fly permission and has four air blocks below. Non-players are refused, and more than one
 * argument gets a syntax hint.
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class CommandFly extends Basecommand implements CommandExecutor, Listener {
    
    public CommandFly(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        int al = getArgsLength(args);
        String senderType = getSender(sender);
        
        if (cmd.getName().equalsIgnoreCase("fly")) {
            
            if (senderType == "player") {
                Player player = (Player) sender;
                
                if (player.hasPermission("universalcommands.fly")) {
                    
                    if (al == 0) {

                        // The current allow-flight flag decides the direction, so repeated calls
                        // alternate between on and off.
                        if (player.getAllowFlight()) {
                            player.setAllowFlight(false);
                            // The text is looked up in the config on each call rather than cached.
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, getPlugin().getConfig().getString("Messages.fly-toggle-off"));

                        } else {
                            player.setAllowFlight(true);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, getPlugin().getConfig().getString("Messages.fly-toggle-on"));
                        }
                        
                    } else if (al == 1) {

                        // Toggling others needs this permission in addition to
                        // universalcommands.fly.
                        if (player.hasPermission("universalcommands.fly.others")) {
                            
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
                            
                            if (targetPlayer != null) {
                                // The target's own flag is toggled; the target gets the config
                                // message and the sender a fixed confirmation.
                                if (targetPlayer.getAllowFlight()) {
                                    targetPlayer.setAllowFlight(false);
                                    getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, getPlugin().getConfig().getString("Messages.fly-toggle-off"));
                                    getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s fly mode disabled!");
                                } else {
                                    targetPlayer.setAllowFlight(true);
                                    getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, getPlugin().getConfig().getString("Messages.fly-toggle-on"));
                                    getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s fly mode enabled!");
                                }
                            } else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[0] + " is offline!");
                            }
                            
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/fly <player>");
                        }
                        
                    } else {

                        // Two or more arguments; the hint shows the [player] form only to those
                        // allowed to use it.
                        if (player.hasPermission("universalcommands.fly.others")) {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/fly [player]");
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/fly");
                        }
                    }
                    
                } else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/fly");
                }
                
            } else {
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only players can perform this command!");
            }
        }
        // Every path in this method, successful or not, returns false.
        return false;
    }
    
    @EventHandler
    public void setFlyOnJoinCheck(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        
        if (player.hasPermission("universalcommands.fly")) {
            World w = player.getWorld();
            double x = player.getLocation().getX();
            // Four points straight below the feet: standing at y 70.5 checks 69.5, 68.5, 67.5 and
            // 66.5, and each resolves to the block that contains it.
            double y1 = player.getLocation().getY() - 1;
            double y2 = player.getLocation().getY() - 2;
            double y3 = player.getLocation().getY() - 3;
            double y4 = player.getLocation().getY() - 4;
            double z = player.getLocation().getZ();
            Location l1 = new Location(w, x, y1, z);
            Location l2 = new Location(w, x, y2, z);
            Location l3 = new Location(w, x, y3, z);
            Location l4 = new Location(w, x, y4, z);
            
            // Each material's name is compared to "air" ignoring case, and all four must match, so
            // any other block below leaves flight untouched.
            if (l1.getBlock().getType().toString().equalsIgnoreCase("air") && 
                    l2.getBlock().getType().toString().equalsIgnoreCase("air") &&
                    l3.getBlock().getType().toString().equalsIgnoreCase("air") &&
                    l4.getBlock().getType().toString().equalsIgnoreCase("air")) {
                // Allowing flight alone would not hold the player up, so setFlying puts them
                // straight into flight and they do not fall after joining in mid-air.
                player.setAllowFlight(true);
                player.setFlying(true);
            }
        }
    }
}
