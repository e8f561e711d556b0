// Stand-in for Bukkit's configuration: config.yml, else the bundled one.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		values = new Yaml().load(file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/config.yml"));
	}

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = ((Map<?, ?>) value).get(key);
		return value;
	}

	public String getString(String path) { return (String) get(path); }

	/**
	 * A missing key throws NullPointerException here and in getDouble, unlike Bukkit, which
	 * returns false or 0.
	 */
	public boolean getBoolean(String path) { return (Boolean) get(path); }

	public double getDouble(String path) { return ((Number) get(path)).doubleValue(); }

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copyDefaults) {}

	public void save() {
		try {
			if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
