/*
 * Keeps a list of players in god mode and cancels every damage event for them. The god command
 * toggles list membership for the caller with no argument, or for a named online player with one
 * argument, and the console may toggle any online player by name. The list is static, so each
 * CommandGod instance and the damage listener read and write the same entries. Once registered as
 * a listener, playerDamage checks that list on each damage event.
 */
package me.quamevel.universalcommands.commands;

import java.util.ArrayList;
import java.util.List;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Serves as both the god command executor and an event listener, so command and damage handling
 * share one class and one list.
 */
public class CommandGod extends Basecommand implements CommandExecutor, Listener {

    /**
     * Players currently in god mode, matched by contains and remove. add runs only after contains
     * returns false, so a player is never listed twice.
     */
    private static List<Player> godMode = new ArrayList<Player>();

    public CommandGod(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        int al = getArgsLength(args);
        String senderType = getSender(sender);

        if(cmd.getName().equalsIgnoreCase("god")) {
            if(senderType=="player") {
                Player player = (Player) sender;
                if(player.hasPermission("universalcommands.god")) {
                    // No argument toggles the caller: absent players are added and present ones
                    // removed, each with a confirmation.
                    if(al == 0) {
                        if(!godMode.contains(player)) {
                            godMode.add(player);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "God mode enabled!");
                        }
                        else if(godMode.contains(player)) {
                            godMode.remove(player);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "God mode disabled!");
                        }
                    }
                    else if(al == 1) {
                        // Toggling someone else needs the others permission in addition to
                        // universalcommands.god checked above.
                        if(player.hasPermission("universalcommands.god.others")) {
                            // A null result means no online player matched the name, which gives
                            // the offline error.
                            Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
                            if(targetPlayer!=null) {
                                if(!godMode.contains(targetPlayer)) {
                                    godMode.add(targetPlayer);
                                    getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "God mode enabled!");
                                    getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s god mode enabled!");
                                }
                                else if(godMode.contains(targetPlayer)) {
                                    godMode.remove(targetPlayer);
                                    getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "God mode disabled!");
                                    getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s god mode disabled!");
                                }
                            }
                            else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[0] + " is offline!");
                            }
                        }
                        else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/god <player>");
                        }
                    }
                    else {
                        // Two or more arguments: the syntax hint shows the optional [player] form
                        // only to callers who hold the others permission.
                        if(player.hasPermission("universalcommands.god.others")) {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/god [player]");
                        }
                        else {
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/god");
                        }
                    }
                }
                else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/god");
                }
            }

            else {
                // Non-player senders skip every permission check; with no argument they only get
                // the syntax hint, since they have no god mode of their own to toggle.
                if(al == 0) {
                    getPlugin().ms.sendMessage(sender, messageType.INCORRECTSYNTAX, "/god [player]");
                }
                else if(al == 1) {
                    // Same toggle as the player path, but the confirmation goes to the sender,
                    // e.g. the console.
                    Player targetPlayer = Bukkit.getServer().getPlayer(args[0]);
                    if(targetPlayer!=null) {
                        if(!godMode.contains(targetPlayer)) {
                            godMode.add(targetPlayer);
                            getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "God mode enabled!");
                            getPlugin().ms.sendMessage(sender, messageType.SUCCESS, targetPlayer.getName() + "'s god mode enabled!");
                        }
                        else if(godMode.contains(targetPlayer)) {
                            godMode.remove(targetPlayer);
                            getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "God mode disabled!");
                            getPlugin().ms.sendMessage(sender, messageType.SUCCESS, targetPlayer.getName() + "'s god mode disabled!");
                        }
                    }
                    else {
                        getPlugin().ms.sendMessage(sender, messageType.ERROR, args[0] + " is offline!");
                    }
                }
                else {
                    getPlugin().ms.sendMessage(sender, messageType.INCORRECTSYNTAX, "/god [player]");
                }
            }
        }

        // Always true, so Bukkit never adds its own usage message for god; every error is reported
        // by the messages above.
        return true;
    }

    @EventHandler
    public void playerDamage(EntityDamageEvent event) {
        Entity currentEntity = event.getEntity();
        if(currentEntity instanceof Player) {
            Player player = (Player)event.getEntity();
            if(godMode.contains(player)) {
                event.setCancelled(true);
            }
        }
    }
}
