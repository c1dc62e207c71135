package me.quamevel.universalcommands.files;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import me.quamevel.universalcommands.main.UniversalCommands;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileWarps implements UCFile {
	
	private UniversalCommands plugin;
	
	public FileWarps(UniversalCommands instance) {
		this.plugin = instance;
	}
	
	// Initialize necessary items
	File warpsFile = null;
	FileConfiguration warps = null;
	
	// Calls when the file is reloaded
	@Override
	public void reloadConfigFile() {
		if (warpsFile == null) {
			warpsFile = new File(plugin.getDataFolder(), "warps.yml");
		}
		// A missing file loads as an empty configuration rather than failing.
		warps = YamlConfiguration.loadConfiguration(warpsFile);
	     
		// Look for defaults in the jar
		InputStream defConfigStream = plugin.getResource("warps.yml");
		if (defConfigStream != null) {
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
			// Values from the jar answer only for keys the file lacks; they are not written out on
			// save.
			warps.setDefaults(defConfig);
		}
	}
	
	// Returns the warps file, loading it if needed
	@Override
	public FileConfiguration getConfigFile() {
		if (warps == null) {
			reloadConfigFile();
		}
		return warps;
	}
	
	// Saves the config to warpsFile
	@Override
	public void saveConfigFile() {
		// Nothing is written until the configuration has been loaded once, so calling this first
		// creates no file.
		if (warps == null || warpsFile == null) {
			return;
		}
		try {
			getConfigFile().save(warpsFile);
		} catch (IOException e) {
			plugin.getLogger().log(Level.SEVERE, "[UniversalCommands] Could not save warps file!");
			e.printStackTrace();
		}
	}
	
	// Saves a defaulted warps file
	@Override
	public void saveDefaultConfigFile() {
		if (warpsFile == null) {
			warpsFile = new File(plugin.getDataFolder(), "warps.yml");
		}
		if (!warpsFile.exists()) {
			// Passing false leaves an existing file untouched.
			plugin.saveResource("warps.yml", false);
		}
	}
	
	// Check if the warps.yml file exists
	public boolean checkIfExists(File warps) {
		// Returns true when the given file exists and false when it does not.
		if (!warps.exists()) {
			return false;
		}
		return true;
	}
}
