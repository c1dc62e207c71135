/*
 * Base for the command executors. Each constructor stores the plugin in one static field that all
 * subclasses share, so the most recently built instance wins, and getPlugin returns null until one
 * is built.
 */
package me.quamevel.universalcommands.commands;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Basecommand {
    
    private static UniversalCommands plugin;
    
    public Basecommand(UniversalCommands instance) {
        plugin = instance;
    }
    
    public static UniversalCommands getPlugin() {
        return plugin;
    }
    
    //Retrieves a valid sender type ("console" or "player")
    protected static String getSender(CommandSender sender) {
        if (sender instanceof Player)
            return "player";
        else
            return "console";
    }
    
    //Retrieves size of command arguments
    protected static int getArgsLength(String[] args) {
        return args.length;
    }
}
