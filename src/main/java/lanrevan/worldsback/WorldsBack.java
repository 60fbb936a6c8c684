/*
 * Enables the plugin: copies config.yml and messages.yml into the data folder unless already
 * there, loads the messages once, makes the userdata folder, then registers PlayerListener and
 * sets CommandBack for /back, each given this plugin for its config and messages.
 */
package lanrevan.worldsback;

import java.io.File;

import lanrevan.worldsback.commands.CommandBack;
import lanrevan.worldsback.listener.PlayerListener;

import org.bukkit.configuration.file.*;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldsBack extends JavaPlugin {
	
	private FileConfiguration messages;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		saveResource("messages.yml", false);
		messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
		// Files can't create this folder.
		new File(getDataFolder(), "userdata").mkdirs();
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getCommand("back").setExecutor(new CommandBack(this));
	}
	
	public FileConfiguration getMessages() {
		return messages;
	}
}
