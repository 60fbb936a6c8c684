/*
 * Resolves a world to a group name from the config's groups section, where each key lists world
 * names. The constructor copies the non-empty lists into the groups map. getGroup returns "global"
 * when per-world-back is false, otherwise the first group that lists the world, or the world's own
 * name when no group lists it.
 */
package lanrevan.worldsback.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lanrevan.worldsback.WorldsBack;

import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;

public class Groups {
	
	public WorldsBack plugin;
	
	public Groups(WorldsBack plugin) {
		this.plugin = plugin;
		final ConfigurationSection section = plugin.getConfig().getConfigurationSection("groups");
		for (String key : section.getKeys(false)) {
            List<String> list = section.getStringList(key);
            if (list.isEmpty()) {
                continue;
            }
            groups.put(key, list);
        }
	}

    /**
     * Although it is declared after the constructor, this field is initialized before the
     * constructor body runs, so the map already exists when the constructor fills it.
     */
    public final Map<String, List<String>> groups = new HashMap<>();

    public String getGroup(World world) {
        if (!plugin.getConfig().getBoolean("per-world-back")) {
            return "global";
        }
        // HashMap iteration order is unspecified, so a world listed under two groups may resolve
        // to either one.
        for (Map.Entry<String, List<String>> entry : groups.entrySet()) {
            for (String name : entry.getValue()) {
                if (!name.equals(world.getName())) {
                    continue;
                }
                return entry.getKey();
            }
        }
        return world.getName();
    }
}
