package net.evleza.chatutil.files;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The messages file, lang.yml, in the plugin's data folder.
 */
public class Lang {

	private static final DataFile FILE = new DataFile("lang.yml");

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
