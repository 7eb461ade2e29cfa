/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Top-level keys and their values; a key that is missing or of another type is read from the
 * defaults.
 */
public abstract class FileConfiguration {

	protected final Map<String, Object> values = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public boolean getBoolean(String path) {
		Object value = values.get(path);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return defaults != null && defaults.getBoolean(path);
	}

	public String getString(String path) {
		Object value = values.get(path);
		if (value != null) {
			return value.toString();
		}
		return defaults == null ? null : defaults.getString(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	/**
	 * Writes the values to the file, making its folders first.
	 */
	public void save(File file) throws IOException {
		File folder = file.getAbsoluteFile().getParentFile();
		folder.mkdirs();
		try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			writer.write(saveToString());
		}
	}
}
