/*
 * Handles the gm command for in-game players. With no argument it toggles the caller between
 * creative and survival, with one argument it sets the caller's mode from a word, and with two it
 * sets the mode of another online player named in the second argument. Permissions are layered:
 * universalcommands.gamemode gates the whole command, and universalcommands.gamemode.others is
 * needed on top of it for the two-argument form. Every reply goes through the plugin's shared
 * message sender, getPlugin().ms, tagged with a message type.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for the gm command; the plugin instance given to the constructor is passed to
 * Basecommand and read back through getPlugin() for the server, player lookup and messaging.
 */
public class CommandGm extends Basecommand implements CommandExecutor {

    public CommandGm(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Argument count from Basecommand; only 0, 1 and 2 are handled, and any other count
        // reaches the final return false with no message of its own.
        int al = getArgsLength(args);
        // Only the label "player" unlocks the command, and the cast to Player below depends on
        // that label meaning the sender is a Player.
        String senderType = getSender(sender);

        // For any other command name nothing is sent and the method returns false.
        if(cmd.getName().equalsIgnoreCase("gm")) {
            if(senderType=="player") {
                Player player = (Player)sender;
                if(player.hasPermission("universalcommands.gamemode")) {
                    // No-argument toggle: creative becomes survival, survival becomes creative,
                    // and adventure becomes survival. A mode matching none of the three branches
                    // ends in return false.
                    if(al == 0) {
                        if(player.getGameMode().equals(GameMode.CREATIVE)) {
                            player.setGameMode(GameMode.SURVIVAL);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to survival!");
                            return true;
                        }
                        else if(player.getGameMode().equals(GameMode.SURVIVAL)) {
                            player.setGameMode(GameMode.CREATIVE);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to creative!");
                            return true;
                        }
                        else if(player.getGameMode().equals(GameMode.ADVENTURE)) {
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to survival!");
                            player.setGameMode(GameMode.SURVIVAL);
                            return true;
                        }
                    }
                    else if(al == 1) {
                        // Each mode accepts its full name, first letter or digit,
                        // case-insensitively, so "C", "creative" and "1" all select creative. A
                        // word matching none of the three falls through to return false.
                        if(args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                            player.setGameMode(GameMode.CREATIVE);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to creative!");
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                            player.setGameMode(GameMode.SURVIVAL);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to survival!");
                            return true;
                        }
                        else if(args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                            player.setGameMode(GameMode.ADVENTURE);
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Game mode set to adventure!");
                            return true;
                        }
                    }
                    else if(al == 2) {
                        // This check runs only inside the branch that already passed the base
                        // gamemode permission, so changing another player's mode needs both
                        // permissions.
                        if(player.hasPermission("universalcommands.gamemode.others")) {
                            System.out.println("1");
                            // The target name is the second argument while the mode word stays
                            // first, e.g. "/gm s Steve". A null result means no online player was
                            // found and leads to the offline error.
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[1]);
                                if(targetPlayer!=null) {
                                    // Same mode words as the one-argument form; the target is told
                                    // of the change and the caller gets a separate confirmation
                                    // naming the target.
                                    if(args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                                        targetPlayer.setGameMode(GameMode.CREATIVE);
                                        getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Game mode set to creative!");
                                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s game mode set to creative!");
                                        return true;
                                    }
                                    else if(args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                                        targetPlayer.setGameMode(GameMode.SURVIVAL);
                                        getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Game mode set to survival!");
                                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s game mode set to survival!");
                                        return true;
                                    }
                                    else if(args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                                        targetPlayer.setGameMode(GameMode.ADVENTURE);
                                        getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Game mode set to adventure!");
                                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s game mode set to adventure!");
                                        return true;
                                    }
                                }
                                else {
                                    // The name is echoed exactly as typed, since no player object
                                    // exists to take it from.
                                    getPlugin().ms.sendMessage(player, messageType.ERROR, args[1] + " is offline!");
                                }
                        }
                        else {
                            // The usage text tells the caller which form they lack permission for.
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/gm <gamemode> <player>");
                        }
                    }
                }
                else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/gm");
                }
            }

            else {
                // Console and other non-player senders cannot use gm at all, because every branch
                // acts on the sender as a Player.
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can execute this command!");
            }
        }
        // False for every call but a successful change. Bukkit treats false as a failed command
        // and sends the usage text from the plugin's command registration.
        return false;
    }
}
