/*
 * Handles /blockhat for in-game players by putting an item on a player's head: with no arguments
 * the held item, with one a new stack of the named material, and with two that material on another
 * online player. Each of these paths first tries to move the current helmet into the inventory
 * with addItem, and aborts with an error if it does not fit. It then sets the new helmet and
 * reports through the plugin's shared message sender. A permission gates each argument count, and
 * any other count gets a syntax hint that matches the player's permissions.
 */
package me.quamevel.universalcommands.commands;

import java.util.HashMap;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandBlockhat extends Basecommand implements CommandExecutor {

    public CommandBlockhat(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        
        // getSender returns one of two string literals, so the identity comparison below matches
        // because both sides are the same interned constant.
        String senderType = getSender(sender);
        int al = getArgsLength(args);
        
        if (cmd.getName().equalsIgnoreCase("blockhat")) {
            
            if (senderType == "player") {
                Player player = (Player) sender;
                
                if (player.hasPermission("universalcommands.blockhat")) {

                    if (al == 0) {
                        
                        // Moves the current helmet back into the inventory before it is replaced.
                        // What does not fit stays on the head and nothing changes. Any exception is
                        // swallowed, so the new hat is still set if this step fails.
                        try {
                            // addItem keys its leftovers by the argument's position, so with one
                            // item passed the only possible key is 0, which is why get(0)
                            // retrieves the helmet that did not fit.
                            HashMap<Integer, ItemStack> notStored = player.getInventory().addItem(player.getInventory().getHelmet());
                            if (!notStored.isEmpty()) {
                                player.getInventory().setHelmet(notStored.get(0));
                                getPlugin().ms.sendMessage(player, messageType.ERROR, "Your inventory is full!");
                                return true;
                            }
                            ItemStack emptyHelmet = new ItemStack(Material.AIR,0);
                            player.getInventory().setHelmet(emptyHelmet);
                        } catch (Exception e) {
                        }

                        ItemStack empty = new ItemStack(Material.AIR,0);
                        // The held stack becomes the helmet and the hand is emptied with an AIR
                        // stack of amount 0, so the item is moved rather than copied.
                        player.getInventory().setHelmet(player.getItemInHand());
                        player.getInventory().setItemInHand(empty);
                        // The type is read back from the head slot after setting, so the message
                        // names what actually landed there.
                        getPlugin().ms.sendMessage(player, messageType.SUCCESS, "New block hat set to " + player.getInventory().getHelmet().getType());
                        return true;
                        
                    } else if (al == 1) {
                        
                        // The name is upper-cased before the enum lookup, so "stone" finds STONE;
                        // the lookup runs before the permission check, but its result is used only
                        // inside it.
                        Material requestedBlockHat = Material.getMaterial(args[0].toUpperCase());
                        
                        if (player.hasPermission("universalcommands.blockhat.item")) {
                            
                            try {
                                // The stack is built before the old helmet is touched, so if
                                // building it throws, the outer catch reports the name as not
                                // found while the inventory is still unchanged.
                                ItemStack requestedBlockHatStack = new ItemStack(requestedBlockHat, 1);
                                
                                try {
                                    // Same stash step as the no-argument path; its early return
                                    // leaves the outer try, and its own catch keeps failures here
                                    // from reaching the "not found" message.
                                    HashMap<Integer, ItemStack> notStored = player.getInventory().addItem(player.getInventory().getHelmet());
                                    if (!notStored.isEmpty()) {
                                        player.getInventory().setHelmet(notStored.get(0));
                                        getPlugin().ms.sendMessage(player, messageType.ERROR, "Your inventory is full!");
                                        return true;
                                    }
                                    ItemStack empty = new ItemStack(Material.AIR,0);
                                    player.getInventory().setHelmet(empty);
                                } catch (Exception e) {
                                }
                                
                                // Unless the old helmet did not fit, the new one is set whether or not
                                // the old one was stashed.
                                player.getInventory().setHelmet(requestedBlockHatStack);
                                getPlugin().ms.sendMessage(player, messageType.SUCCESS, "New block hat set to " + args[0].toUpperCase());
                                return true;
                                
                            } catch (Exception e) {
                                // Exceptions from building the stack, setting the helmet or
                                // sending the success message land here; the stash step catches
                                // its own.
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[0].toUpperCase() + " was not found!");
                                return true;
                            }
                            
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/blockhat [block]");
                            return true;
                        }

                    } else if (al == 2) {
                        
                        // Unlike the one-argument path, a null material is checked explicitly
                        // below, once the target is known to be online.
                        Material requestedBlockHat = Material.getMaterial(args[0].toUpperCase());
                        
                        // Only the others permission is needed here, on top of the base blockhat
                        // permission; the item permission is not checked.
                        if (player.hasPermission("universalcommands.blockhat.others")) {
                            
                            // getPlayer resolves the name among online players, and a null result
                            // is reported to the sender as offline.
                            Player targetPlayer = getPlugin().getServer().getPlayer(args[1]);
                            
                            if (targetPlayer != null) {
                                
                                if (requestedBlockHat == null) {
                                    getPlugin().ms.sendMessage(player, messageType.ERROR, args[0].toUpperCase() + " was not found!");
                                    return true;
                                }
                                
                                try {
                                    // The stash runs on the target's inventory; if it is full, the
                                    // target keeps the old helmet and only the sender is told.
                                    HashMap<Integer, ItemStack> notStored = targetPlayer.getInventory().addItem(targetPlayer.getInventory().getHelmet());
                                    if (!notStored.isEmpty()) {
                                        targetPlayer.getInventory().setHelmet(notStored.get(0));
                                        getPlugin().ms.sendMessage(player, messageType.ERROR, targetPlayer.getName() + "'s inventory is full!");
                                        return true;
                                    }
                                    ItemStack emptyHelmet = new ItemStack(Material.AIR,0);
                                    targetPlayer.getInventory().setHelmet(emptyHelmet);
                                } catch (Exception e) {
                                }
                                
                                // A fresh stack of one item, so nothing is taken from either
                                // player's inventory.
                                ItemStack newHelmet = new ItemStack(requestedBlockHat,1);
                                targetPlayer.getInventory().setHelmet(newHelmet);
                                getPlugin().ms.sendMessage(targetPlayer, messageType.SUCCESS, "New block hat set to " + requestedBlockHat);
                                getPlugin().ms.sendMessage(player, messageType.SUCCESS, targetPlayer.getName() + "'s new block hat set to " + requestedBlockHat);
                                return true;
                                
                            } else {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, args[1] + " is offline!");
                                return true;
                            }
                            
                        } else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/blockhat <block> <player>");
                            return true;
                        }
                        
                    } else {
                        
                        // Three or more arguments land here, and the hint lists only the forms
                        // allowed by the player's combination of item and others permissions.
                        if (player.hasPermission("universalcommands.blockhat.item") && player.hasPermission("universalcommands.blockhat.others")) {
                            
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/blockhat [block] [player]");
                            return true;

                        } else if (player.hasPermission("universalcommands.blockhat.item")) {
                            
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/blockhat or /blockhat [block]");
                            return true;

                        } else if (player.hasPermission("universalcommands.blockhat.others")) {
                            
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/blockhat or /blockhat <block> <player>");
                            return true;

                        } else {
                            
                            getPlugin().ms.sendMessage(player, messageType.INCORRECTSYNTAX, "/blockhat");
                            return true;
                        }
                    }
                    
                } else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/blockhat");
                    return true;
                }
                
            } else {
                // Console and other non-player senders are refused, since every path needs a
                // player's inventory.
                getPlugin().ms.sendMessage(sender, messageType.ERROR, "Only in-game players can perform this command!");
                return true;
            }
        }
        // False is returned only when this executor is called for another command name; every
        // blockhat path returns true.
        return false;
    }
}
