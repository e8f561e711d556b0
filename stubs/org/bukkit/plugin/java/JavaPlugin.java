// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	public String version;
	public File dataFolder;
	public FileConfiguration config;

	public void onEnable() {}

	public void onDisable() {}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

	public Server getServer() { return Bukkit.getServer(); }

	public JavaPlugin getDescription() { return this; }

	public String getVersion() { return version; }

	public File getDataFolder() { return dataFolder; }

	public FileConfiguration getConfig() { return config; }

	/**
	 * Writes nothing when config.yml exists, unlike Bukkit, which saves the current values.
	 */
	public void saveConfig() { config.save(); }
}
