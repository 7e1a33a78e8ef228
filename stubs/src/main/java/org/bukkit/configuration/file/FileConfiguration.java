/* Stand-in for the Bukkit API: a configuration of top-level keys, each falling back to its default. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * Merges a copy into the defaults, where Bukkit instead replaces them with the given
	 * configuration.
	 */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults.putAll(defaults.values);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A set value that is not a number gives 0 here, where Bukkit falls back to the default.
	 */
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> items) {
			for (Object item : items) {
				if (item != null) {
					list.add(item.toString());
				}
			}
		}
		return list;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	/** Writes the values to the file, with the defaults of keys that hold none once copyDefaults is set. */
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(values);
		if (options.copyDefaults()) {
			defaults.forEach(all::putIfAbsent);
		}
		Files.writeString(file.toPath(), saveToString(all));
	}

	protected abstract String saveToString(Map<String, Object> values);
}
