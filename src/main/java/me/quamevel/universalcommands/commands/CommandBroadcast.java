/*
 * Broadcasts the joined arguments to the whole server with the plugin's prefix, in yellow.
 * Non-player senders need no permission, while players need universalcommands.broadcastmessage.
 */
package me.quamevel.universalcommands.commands;

import com.google.common.base.Joiner;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandBroadcast extends Basecommand implements CommandExecutor {
    
    public CommandBroadcast(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        String senderType = getSender(sender);
        
        if (cmd.getName().equalsIgnoreCase("broadcast")) {
            
            // Any non-player sender, such as the console, skips the permission check.
            if (senderType != "player") {
                
                // Arguments are joined with single spaces, so "/broadcast hello world" sends
                // "hello world"; with no arguments only the prefix goes out.
                String broadcastMessage = Joiner.on(" ").join(args);
                Bukkit.broadcastMessage(getPlugin().getMessagePrefix() + ChatColor.YELLOW + broadcastMessage);
                
            } else {
                
                Player player = (Player) sender;
                if (player.hasPermission("universalcommands.broadcastmessage")) {
                    String broadcastMessage = Joiner.on(" ").join(args);
                    Bukkit.broadcastMessage(getPlugin().getMessagePrefix() + ChatColor.YELLOW + broadcastMessage);
                } else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/broadcast");
                }
            }
        }
        // True on every path, including a denied permission and another command name.
        return true;
    }
}
