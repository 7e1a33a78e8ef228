package net.evleza.chatutil.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The word filter's file, filter.yml, in the plugin's data folder.
 */
public class FilterConfig {

	private static final DataFile FILE = new DataFile("filter.yml");

	/** Creates the file when missing and loads it. */
	public static void setup() {
		FILE.setup();
	}

	public static FileConfiguration get() {
		return FILE.get();
	}

	public static void save() {
		FILE.save();
	}

	/** Loads the file again from disk. */
	public static void reload() {
		FILE.reload();
	}
}
