/*
 * Plugin entry point that builds every command executor and listener as fields, each handed this
 * instance. On enable it logs the version, makes sure config.yml and warps.yml exist in the data
 * folder, binds the commands and then registers the listeners. Other classes reach shared pieces
 * through it: the public ms sender, the warps file holder and the prefix getter. It answers
 * ucreload and ucinfo itself in onCommand, since no separate executor is bound to them.
 */
package me.quamevel.universalcommands.main;

import java.io.File;
import java.util.logging.Logger;

import me.quamevel.universalcommands.commands.Basecommand;
import me.quamevel.universalcommands.commands.CommandBlockhat;
import me.quamevel.universalcommands.commands.CommandBroadcast;
import me.quamevel.universalcommands.commands.CommandFeed;
import me.quamevel.universalcommands.commands.CommandFly;
import me.quamevel.universalcommands.commands.CommandFlyspeed;
import me.quamevel.universalcommands.commands.CommandGm;
import me.quamevel.universalcommands.commands.CommandGod;
import me.quamevel.universalcommands.commands.CommandHeal;
import me.quamevel.universalcommands.commands.CommandKit;
import me.quamevel.universalcommands.commands.CommandSetwarp;
import me.quamevel.universalcommands.commands.CommandTeleport;
import me.quamevel.universalcommands.commands.CommandTime;
import me.quamevel.universalcommands.commands.CommandWarp;
import me.quamevel.universalcommands.files.FileWarps;
import me.quamevel.universalcommands.listeners.BlacklistCheck;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class UniversalCommands extends JavaPlugin {
	
	// Server logger
	private final Logger log = Logger.getLogger("Minecraft");
	
	private PluginDescriptionFile plugininfo;
	private PluginManager pm;
	
	// Commands
	private final Basecommand basecommand = new Basecommand(this);
	/**
	 * Public so listeners such as BlacklistCheck can call plugin.ms directly.
	 */
	public final MessageSender ms = new MessageSender(this); // Setup the message sender
	/**
	 * A separate CommandFly from fly below: only this object is registered as a listener and only
	 * fly as the executor, so the two share no instance fields; godDamageCheck and god are split
	 * the same way.
	 */
	private final CommandFly onJoinFlyCheck = new CommandFly(this);
	private final CommandGod godDamageCheck = new CommandGod(this);
	private final BlacklistCheck blacklist = new BlacklistCheck(this);
	private final CommandFly fly = new CommandFly(this);
	private final CommandHeal heal = new CommandHeal(this);
	private final CommandFlyspeed flyspeed = new CommandFlyspeed(this);
	private final CommandTeleport teleport = new CommandTeleport(this);
	private final CommandGm gm = new CommandGm(this);
	private final CommandBlockhat blockhat = new CommandBlockhat(this);
	private final CommandKit kit = new CommandKit(this);
	private final CommandTime time = new CommandTime(this);
	private final CommandGod god = new CommandGod(this);
	private final CommandFeed feed = new CommandFeed(this);
	private final CommandBroadcast broadcast = new CommandBroadcast(this);
	private final CommandWarp warp = new CommandWarp(this);
	private final CommandSetwarp setwarp = new CommandSetwarp(this);
	
	// File stuff
	public final FileWarps warps = new FileWarps(this);
	
	// Prefix put in front of every plugin message
	private String messagePrefix = ChatColor.DARK_GRAY + "[" + ChatColor.GOLD + "UniversalCommands" + ChatColor.DARK_GRAY + "]" + ChatColor.GRAY + ": ";

	// Sets up files, commands and events
	@Override
	public void onEnable() {
		// Both files are checked before commands and listeners are bound, so they are on disk
		// before any handler runs.
		enabled(true);
		checkConfig();
		checkWarpsFile();
		registerCommands();
		registerEvents();
	}

	@Override
	public void onDisable() {
		enabled(false);
	}
	
	// Sends a message to console stating that the plugin has been enabled or disabled
	private void enabled(boolean enabled) {
		// Reads the description again on each call; getPluginInfo returns whatever was last stored
		// here or by ucinfo.
		plugininfo = this.getDescription();
		if (enabled) {
			log.info("[UniversalCommands] Version " + plugininfo.getVersion() + " has been enabled!");
		} else {
			log.info("[UniversalCommands] Version " + plugininfo.getVersion() + " has been disabled!");
		}
	}
	
	// Checks if a default configuration is needed to be generated
	private void checkConfig() {
		File configFile = new File(getDataFolder(), "config.yml");
		if (!configFile.exists()) {
			log.severe("[UniversalCommands] No configuration file found! Generating");
			// Runs only when config.yml is missing; saveDefaultConfig then copies the config.yml
			// bundled in the jar into the data folder.
			getConfig().options().copyDefaults(true);
			saveDefaultConfig();
		}
	}
	
	// Checks if we need a defaulted warps.yml file
	private void checkWarpsFile() {
		File warps = new File(getDataFolder(), "warps.yml");
		// checkIfExists only tests the path; saveDefaultConfigFile copies warps.yml from the jar
		// without overwriting.
		if (!this.warps.checkIfExists(warps)) {
			log.severe("[UniversalCommands] No warps file found! Generating");
			this.warps.saveDefaultConfigFile();
		}
	}
	
	// Registers commands
	private void registerCommands() {
		// getCommand returns null for a name not declared in plugin.yml, so each name here must be
		// declared or enabling stops with a NullPointerException.
		getCommand("heal").setExecutor(heal);
		getCommand("fly").setExecutor(fly);
		getCommand("flyspeed").setExecutor(flyspeed);
		getCommand("teleport").setExecutor(teleport);
		getCommand("gm").setExecutor(gm);
		getCommand("blockhat").setExecutor(blockhat);
		getCommand("kit").setExecutor(kit);
		getCommand("time").setExecutor(time);
		getCommand("god").setExecutor(god);
		getCommand("feed").setExecutor(feed);
		getCommand("broadcast").setExecutor(broadcast);
		getCommand("warp").setExecutor(warp);
		getCommand("setwarp").setExecutor(setwarp);
	}
	
	// Registers events
	private void registerEvents() {
		pm = getServer().getPluginManager();
		// Registered with this plugin as owner, so Bukkit drops these listeners when the plugin is
		// disabled.
		pm.registerEvents(onJoinFlyCheck, this);
		pm.registerEvents(blacklist, this);
		pm.registerEvents(godDamageCheck, this);
	}
	
	// Getters
	public Logger getServerLog() {
		return log;
	}
	
	public PluginDescriptionFile getPluginInfo() {
		return plugininfo;
	}
	
	public String getMessagePrefix() {
		return messagePrefix;
	}
	
	// Sends a message to a player behind the plugin prefix
	public static void sendPlayerMessage(Player player, String message) {
		// Uses Messages.ucMessagePrefix, not the messagePrefix field, and needs no instance
		// because it is static.
		player.sendMessage(Messages.ucMessagePrefix + message);
	}
	
	// OnCommand
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Names are compared ignoring case; any other command reaching here returns false, which
		// makes Bukkit show its usage text.
		if (cmd.getName().equalsIgnoreCase("ucreload")) {
			// Only players are checked for universalcommands.reload; the console and other senders
			// reload without a check.
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (player.hasPermission("universalcommands.reload")) {
					// Reloads only config.yml; warps.yml stays as held by the warps field until
					// FileWarps reloads it.
					reloadConfig();
					ms.sendMessage(player, MessageSender.messageType.SUCCESS, "Reloaded configuration file");
					return true;
				}
				ms.sendMessage(player, MessageSender.messageType.NOCOMMANDPERMISSION, "/ucreload");
				return true;
			}
			reloadConfig();
			ms.sendMessage(sender, MessageSender.messageType.SUCCESS, "Reloaded configuation file");
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("ucinfo")) {
			// getAuthors gives a list, so two authors print in list form, such as [first, second].
			plugininfo = this.getDescription();
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (player.hasPermission("universalcommands.plugininfo")) {
					player.sendMessage(
							messagePrefix + ChatColor.GOLD + "Info:");
					player.sendMessage(ChatColor.GOLD + "Version: "
							+ plugininfo.getVersion());
					player.sendMessage(ChatColor.GOLD + "Author: "
							+ plugininfo.getAuthors());
				} else {
					ms.sendMessage(player, MessageSender.messageType.NOCOMMANDPERMISSION,
							"/ucinfo");
				}
			} else {
				sender.sendMessage(messagePrefix + ChatColor.GOLD + "Info:");
				sender.sendMessage(ChatColor.GOLD + "Version: " + plugininfo.getVersion());
				sender.sendMessage(ChatColor.GOLD + "Author: " + plugininfo.getAuthors());
			}
			// Returns true with or without permission, so no usage text is shown.
			return true;
		}
		return false;
	}
}
