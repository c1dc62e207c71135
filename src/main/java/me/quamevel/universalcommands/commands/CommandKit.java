/*
 * Lists and hands out item kits defined in the plugin's config. Kit names come from the list at
 * Kits.Kit Names, and each kit's data sits under Kits.Kit Info.<name>: a description, an items
 * list of numeric material ids, and an amount.<id> value per item. With no argument the command
 * prints the kits the caller may use; with one argument it adds that kit's items to the caller's
 * inventory. The console can only list, and sees every kit because it has no permission filter.
 */
package me.quamevel.universalcommands.commands;

import java.util.List;

import me.quamevel.universalcommands.main.MessageSender.messageType;
import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CommandKit extends Basecommand implements CommandExecutor {

    public CommandKit(UniversalCommands instance) {
        super(instance);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        int al = getArgsLength(args);
        String senderType = getSender(sender);


        if(cmd.getName().equalsIgnoreCase("kit")) {
            if(senderType=="player") {
                Player player = (Player) sender;
                if(player.hasPermission("universalcommands.kit")) {
                    if(al==0) {
                        // Only names in this list are shown, so a kit under Kits.Kit Info that is
                        // missing here can still be claimed by name but never appears in the
                        // listing.
                        List<String> kitNames = getPlugin().getConfig().getStringList("Kits.Kit Names");
                        for(String s : kitNames) {
                            List<Integer> itemIdList = getPlugin().getConfig().getIntegerList("Kits.Kit Info." + s + ".items");
                            // Per-kit permission universalcommands.kit.<name>; kits the player
                            // lacks are skipped silently.
                            if(player.hasPermission("universalcommands.kit." + s)) {
                                player.sendMessage(ChatColor.GOLD + "[" + s + "]");
                                player.sendMessage(ChatColor.LIGHT_PURPLE + "  Description: " + getPlugin().getConfig().getString("Kits.Kit Info." + s + ".description"));
                                player.sendMessage(ChatColor.LIGHT_PURPLE + "  Items: ");
                                for(int x : itemIdList) {
                                    // Ids are resolved through Material.getMaterial. Each printed
                                    // line pairs the material name with the amount stored under
                                    // amount.<id>, e.g. an amount of 64 prints a line ending in "
                                    // : 64".
                                    Material itemMaterial = Material.getMaterial(x);
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "  -  " + itemMaterial.toString() + " : " + getPlugin().getConfig().getInt("Kits.Kit Info." + s + ".amount." + x));
                                }
                            }
                        }
                        return true;
                    }
                    else if(al==1) {
                        if (player.hasPermission("universalcommands.kit")) {
                            // Reads the kit's own path; a null result is treated as no such kit.
                            // Returning false here also lets Bukkit print the command's usage text
                            // after the error.
                            String specifiedKit = getPlugin().getConfig().getString("Kits.Kit Info." + args[0]);
                            if(specifiedKit==null) {
                                getPlugin().ms.sendMessage(player, messageType.ERROR, "Kit does not exist!");
                                return false;
                            }
                            // The same per-kit permission used for the listing decides whether the
                            // kit can be claimed.
                            if (player.hasPermission("universalcommands.kit." + args[0])) {
                                List<Integer> items = getPlugin().getConfig().getIntegerList("Kits.Kit Info." + args[0] + ".items");
                                for(int x : items) {
                                    // getInt gives 0 when the amount.<id> key is absent.
                                    int itemAmount = getPlugin().getConfig().getInt("Kits.Kit Info." + args[0] + ".amount." + x);
                                    ItemStack addToPlayerInv = new ItemStack(Material.getMaterial(x), itemAmount);
                                    player.getInventory().addItem(addToPlayerInv);
                                }
                                // The reply names the kit with args[0] exactly as typed.
                                getPlugin().ms.sendMessage(player, messageType.SUCCESS, args[0] + " kit added to your inventory!");
                                return true;
                            }
                            else {
                                // This denial then reaches the final return false, so Bukkit's
                                // usage text follows it.
                                getPlugin().ms.sendMessage(player, messageType.ERROR, "You do not have permission for the " + args[0] + " kit!");
                            }
                        }
                        else {
                            getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/kit <kit>");
                        }
                    }
                }
                else {
                    getPlugin().ms.sendMessage(player, messageType.NOCOMMANDPERMISSION, "/kit");
                    return true;
                }
            }

            else {
                // Console listing prints every kit in Kits.Kit Names with no permission check; any
                // argument gets a syntax hint and return false.
                if(al==0) {
                    List<String> kitNames = getPlugin().getConfig().getStringList("Kits.Kit Names");
                    for(String s : kitNames) {
                        List<Integer> itemIdList = getPlugin().getConfig().getIntegerList("Kits.Kit Info." + s + ".items");
                        sender.sendMessage(ChatColor.GOLD + "[" + s + "]");
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "  Description: " + getPlugin().getConfig().getString("Kits.Kit Info." + s + ".description"));
                        sender.sendMessage(ChatColor.LIGHT_PURPLE + "  Items: ");
                        for(int x : itemIdList) {
                            Material itemMaterial = Material.getMaterial(x);
                            sender.sendMessage(ChatColor.LIGHT_PURPLE + "  -  " + itemMaterial.toString() + " : " + getPlugin().getConfig().getInt("Kits.Kit Info." + s + ".amount." + x));
                        }
                    }
                return true;
                }
                else {
                    getPlugin().ms.sendMessage(sender, messageType.INCORRECTSYNTAX, "/kit");
                }
            }
        }

        return false;
    }
}
