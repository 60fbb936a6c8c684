// Bukkit API stand-in (see README).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File("plugins", (String) getServer().description.get("name"));
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(getDataFolder(), name);
		getDataFolder().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/" + name)) {
			if (replace || !file.exists()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/**
	 * Only the saved file is read; Bukkit also uses the jar's config.yml as defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	public Command getCommand(String name) {
		if (!((Map<?, ?>) getServer().description.get("commands")).containsKey(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, key -> new Command());
	}
}
