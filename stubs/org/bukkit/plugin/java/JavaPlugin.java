// Stand-in for Bukkit (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(resource("plugin.yml"));
	private final File configFile = new File("plugins" + File.separator + getName(), "config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	private InputStream resource(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

	public String getName() { return (String) description.get("name"); }

	public Server getServer() { return Bukkit.getServer(); }

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			config.addDefaults(new Yaml().load(resource("config.yml")));
		}
		return config;
	}

	public void saveDefaultConfig() {
		configFile.getParentFile().mkdirs();
		try (InputStream in = resource("config.yml")) {
			if (!configFile.exists()) Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		// A command starts with no executor here, whereas Bukkit falls back to the plugin's own
		// onCommand.
		return declared.containsKey(name) ? commands.computeIfAbsent(name, Command::new) : null;
	}

	public void onEnable() {}
}
