// Stand-in for Bukkit (see README).
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// Read errors give an empty configuration silently here. Bukkit does the same for a
		// missing file but logs other failures.
		try (InputStream in = new FileInputStream(file)) {
			Map<String, Object> data = new Yaml().load(in);
			if (data != null) config.root.putAll(data);
		} catch (IOException e) {
		}
		return config;
	}
}
