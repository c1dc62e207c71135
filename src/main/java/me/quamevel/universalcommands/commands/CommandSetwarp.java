/*
 * Saves the caller's current block position and world name as a named warp in the plugin's warps
 * config, then writes that config out. Only in-game players holding universalcommands.setwarp can
 * do it, and exactly one argument, the warp name, is accepted; zero or several arguments get the
 * same syntax hint.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandSetwarp extends Basecommand implements CommandExecutor {

    public CommandSetwarp(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String senderType = getSender(sender);
        int al = getArgsLength(args);

        if(cmd.getName().equalsIgnoreCase("setwarp")) {
            if (senderType == "player") {
                Player player = (Player) sender;
                if (player.hasPermission("universalcommands.setwarp")) {
                    if(al==0) {
                        getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/setwarp <warpname>");
                    }
                    else if(al==1){
                        // Block coordinates are whole numbers: getBlockX floors, so x 10.7 is
                        // stored as 10 and x -0.3 as -1.
                        int x = player.getLocation().getBlockX();
                        int y = player.getLocation().getBlockY();
                        int z = player.getLocation().getBlockZ();
                        // The world is stored by name, which keeps the warp tied to that world.
                        String w = player.getWorld().getName();

                        // The name is used as typed to build the config path under Warps; reusing
                        // an existing name overwrites its four values.
                        getPlugin().warps.getConfigFile().set("Warps." + args[0] + ".x", x);
                        getPlugin().warps.getConfigFile().set("Warps." + args[0] + ".y", y);
                        getPlugin().warps.getConfigFile().set("Warps." + args[0] + ".z", z);
                        getPlugin().warps.getConfigFile().set("Warps." + args[0] + ".world", w);
                        // Called only after all four values are set, so the warps file is written
                        // once with the whole warp.
                        getPlugin().warps.saveConfigFile();

                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, "Warp " + args[0] + " set!");
                        return true;
                    }
                    else {
                        getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/setwarp <warpname>");
                    }
                }
                else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/setwarp");
                }
            }

            else {
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
            }
        }
        // False unless a warp was saved. Bukkit then also sends the registered usage text.
        return false;
    }
}
