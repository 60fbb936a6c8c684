// Bukkit API stand-in (see README).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
	// A missing or empty file gives an empty one.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
			if (map != null) {
				config.map = map;
			}
		} catch (IOException e) {
		}
		return config;
	}

	public void save(File file) throws IOException {
		// Unlike Bukkit, makes no parent folders.
		Files.write(file.toPath(), new Yaml().dump(map).getBytes());
	}
}
