/*
 * Wraps one YAML file in the PixieChatUtils data folder. setup creates the file empty when it is
 * missing and loads it, save writes the loaded configuration back, and reload replaces it with
 * what is on disk.
 */
package net.evleza.chatutil.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder, created when missing. Lang and FilterConfig each keep
 * one.
 */
class DataFile {

	private final String name;
	private File file;
	private FileConfiguration config;

	DataFile(String name) {
		this.name = name;
	}

	void setup() {
		// The PixieChatUtils plugin must already be registered. setup must run before get, save or
		// reload, because they all use file or config, which only setup fills.
		file = new File(Bukkit.getPluginManager().getPlugin("PixieChatUtils").getDataFolder(), name);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				Bukkit.getLogger().warning("Could not create " + name + ": " + e.getMessage());
			}
		}
		reload();
	}

	FileConfiguration get() {
		return config;
	}

	void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			Bukkit.getLogger().warning("Could not save " + name + ": " + e.getMessage());
		}
	}

	void reload() {
		config = YamlConfiguration.loadConfiguration(file);
	}
}
