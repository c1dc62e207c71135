/*
 * Restores a player to full health through the heal command, either the caller with no argument
 * or, with the extra others permission, a named online player. Health is set to the player's
 * getMaxHealth value, and a player already at that value gets a warning instead of a change. Each
 * handled case returns true; only a command name other than heal, or a permitted player giving two
 * or more arguments, reaches the final return false.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHeal extends Basecommand implements CommandExecutor {

    public CommandHeal(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        int al = getArgsLength(args);
        String senderType = getSender(sender);

        if(cmd.getName().equalsIgnoreCase("heal")) {
            if(senderType=="player") {
                Player player = (Player) sender;
                if(player.hasPermission("universalcommands.heal")) {
                    if(al==0) {
                        // Exact comparison with the maximum, so any lower value, e.g. 19 of 20,
                        // counts as damaged and is raised to 20.
                        if(player.getHealth()!=player.getMaxHealth()) {
                            player.setHealth(player.getMaxHealth());
                            getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Healed!");
                            return true;
                        }
                        getPlugin().ms.sendMessage(player, messageType.WARNING, "You already have full health!");
                        return true;
                    }
                    else if(al==1) {
                        // Healing others needs this permission on top of universalcommands.heal.
                        if(player.hasPermission("universalcommands.heal.others")) {
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[0]);
                            if(targetPlayer!=null) {
                                // Here the full-health case is tested first, the reverse order of
                                // the self-heal branch; the warning goes to the caller, not the
                                // target.
                                if(targetPlayer.getHealth()==targetPlayer.getMaxHealth()) {
                                    getPlugin().ms.sendMessage(player, messageType.WARNING, targetPlayer.getName() + " already has full health!");
                                    return true;
                                }
                                else {
                                    targetPlayer.setHealth(targetPlayer.getMaxHealth());
                                    // Both players are told: the target that they were healed, the
                                    // caller which player it was.
                                    getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "Healed!");
                                    getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + " has been healed!");
                                    return true;
                                }
                            }
                            else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[0] + " is offline!");
                                return true;
                            }
                        }
                        else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/heal <player>");
                            return true;
                        }
                    }
                }
                else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/heal");
                    return true;
                }
            }
            else {
                // Non-player senders are refused even with a player name, because the others
                // branch lives inside the player path.
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
                return true;
            }
        }

        return false;
    }
}
