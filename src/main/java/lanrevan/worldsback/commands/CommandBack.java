/*
 * Runs /back for players with worldsback.use. It reads the back location saved for the player's
 * current world group in their userdata file. A spot LocationUtil accepts is teleported to after a
 * countdown. Any other spot is held until /back confirm. The static collections, keyed by UUID,
 * carry this pending state from one command to the next, and TpTask runs the timed part.
 */
package lanrevan.worldsback.commands;

import java.io.File;
import java.util.*;

import lanrevan.worldsback.WorldsBack;
import lanrevan.worldsback.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CommandBack implements CommandExecutor {
	
	// Counting down; moving takes a player out
	public static Set<UUID> tpQueue = new HashSet<>();
	// False while an unsafe place awaits /back confirm, then true
	public static Map<UUID, Boolean> confirmQueue = new HashMap<>();
	public static Map<UUID, Location> locationQueue = new HashMap<>();
	
	private WorldsBack plugin;
	
	public CommandBack(WorldsBack plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player == false) {
			send(sender, "player-only");
			return true;
		}
		Player player = (Player) sender;
		UUID uuid = player.getUniqueId();
		if (!player.hasPermission("worldsback.use")) {
			send(player, "no-permission");
		} else if (args.length > 0 && args[0].equalsIgnoreCase("confirm")) {
			if (!locationQueue.containsKey(uuid)) {
				send(player, "no-confirm");
			} else {
				// The held location is removed as it is used, so a second /back confirm gets
				// no-confirm.
				confirmQueue.put(uuid, true);
				teleport(player, locationQueue.remove(uuid));
			}
		} else {
			// The group comes from the world the player stands in now, so a place saved under
			// another group is not found here.
			String group = new Groups(plugin).getGroup(player.getLocation().getWorld());
			File file = Files.checkFile(uuid.toString());
			// Both a missing userdata file and a missing section for this group give null; e.g.
			// group default reads default.back-location.
			ConfigurationSection saved = file == null ? null : YamlConfiguration.loadConfiguration(file).getConfigurationSection(group + ".back-location");
			if (saved == null) {
				send(player, "no-location");
				return true;
			}
			Location back = new Location(plugin.getServer().getWorld(saved.getString("world")), saved.getDouble("x"), saved.getDouble("y"),
					saved.getDouble("z"), (float) saved.getDouble("yaw"), (float) saved.getDouble("pitch"));
			if (new LocationUtil().isSafeLocation(back)) {
				teleport(player, back);
			} else {
				confirmQueue.put(uuid, false);
				locationQueue.put(uuid, back);
				send(player, "unsafe-location");
				new TpTask(plugin, player, 25L).waitConfirm();
			}
		}
		return true;
	}
	
	private void teleport(Player player, Location back) {
		// Queued before the countdown starts, so a move at any point during it can take the player
		// out.
		tpQueue.add(player.getUniqueId());
		send(player, "teleport-delay");
		// The teleport-delay setting is multiplied by 5 for TpTask; a setting of 16 gives 80.
		new TpTask(plugin, player, back, plugin.getConfig().getLong("teleport-delay") * 5).execute();
	}
	
	private void send(CommandSender sender, String key) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages." + key)));
	}
}
