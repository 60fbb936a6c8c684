// Bukkit API stand-in (see README).
package org.bukkit.configuration.file;

import org.bukkit.configuration.*;

public class FileConfiguration extends ConfigurationSection {
}
