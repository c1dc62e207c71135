package me.quamevel.universalcommands.files;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface UCFile {
	// Initialize necessary items
	public FileConfiguration customConfig = null;
	/**
	 * Interface fields are implicitly static and final, so both stay null; implementers keep their
	 * own fields.
	 */
	public File customConfigFile = null;
	
	// Designed to reload the file
	public void reloadConfigFile();
	
	// Designed to return the config file
	public FileConfiguration getConfigFile();
	
	// Designed to save the .yml
	public void saveConfigFile();
	
	// Designed to save a defaulted .yml
	public void saveDefaultConfigFile();
}
