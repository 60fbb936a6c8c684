/*
 * Saves a player's current location under a world-group key in their per-UUID YAML file when they
 * die or teleport. It also cancels a pending back-teleport when a queued player moves. Groups
 * picks the key and Files supplies the file. The move handler shares CommandBack's tpQueue with
 * TpTask, which polls that queue to see whether the teleport was called off. Locations are saved
 * only for players with the worldsback.use permission.
 */
package lanrevan.worldsback.listener;

import java.io.File;
import java.io.IOException;

import lanrevan.worldsback.WorldsBack;
import lanrevan.worldsback.commands.CommandBack;
import lanrevan.worldsback.util.Files;
import lanrevan.worldsback.util.Groups;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerListener implements Listener {
	
	private WorldsBack plugin;
	
	public PlayerListener(WorldsBack plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDeath(final PlayerDeathEvent e) {
		final FileConfiguration messages = plugin.getMessages();
		if (e.getEntity() instanceof Player == false) {
			return;
		} else {
			final Player player = e.getEntity();
			if (!player.hasPermission("worldsback.use")) {
				return;
			} else {
				String playern = player.getName();
				Location l = player.getLocation();
				Groups grps = new Groups(plugin);
				// The group key picks the YAML section, so worlds listed in one configured group
				// share a single back location; with per-world-back off, every world writes under
				// "global".
				String group = grps.getGroup(l.getWorld());
				// createFile makes an empty file if none exists. Because the existing file is
				// loaded first, only this group's keys are replaced and other groups' sections
				// survive the save.
				File file = Files.createFile(player.getUniqueId().toString());
				YamlConfiguration uuidfile = YamlConfiguration.loadConfiguration(file);
				double x = l.getX();
				double y = l.getY();
				double z = l.getZ();
				String world = l.getWorld().getName();
				float yaw = l.getYaw();
				float pitch = l.getPitch();
				uuidfile.set("Player", playern);
				uuidfile.set(group + ".back-location.world", world);
				uuidfile.set(group + ".back-location.x", x);
				uuidfile.set(group + ".back-location.y", y);
				uuidfile.set(group + ".back-location.z", z);
				uuidfile.set(group + ".back-location.yaw", yaw);
				uuidfile.set(group + ".back-location.pitch", pitch);
				try {
					uuidfile.save(file);
				} catch (IOException exc) {
					exc.printStackTrace();
				}
				// The message is sent 20 ticks later, about one second at the normal 20 ticks per
				// second, instead of during the death event itself.
				Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
					@Override
					public void run() {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Messages.on-death")));
					}}, 20);
			}
		}
	}
	
	@EventHandler
	public void onTeleport(PlayerTeleportEvent e) {
		Player player = e.getPlayer();
		if (!e.getPlayer().hasPermission("worldsback.use")) {
			return;
		} else {
			String playern = player.getName();
			// The teleport event fires before the player is moved, so this is the position they
			// are leaving, which becomes their back location.
			Location l = player.getLocation();
			Groups grps = new Groups(plugin);
			String group = grps.getGroup(l.getWorld());
			File file = Files.createFile(player.getUniqueId().toString());
			YamlConfiguration uuidfile = YamlConfiguration.loadConfiguration(file);
			double x = l.getX();
			double y = l.getY();
			double z = l.getZ();
			String world = l.getWorld().getName();
			float yaw = l.getYaw();
			float pitch = l.getPitch();
			uuidfile.set("Player", playern);
			uuidfile.set(group + ".back-location.world", world);
			uuidfile.set(group + ".back-location.x", x);
			uuidfile.set(group + ".back-location.y", y);
			uuidfile.set(group + ".back-location.z", z);
			uuidfile.set(group + ".back-location.yaw", yaw);
			uuidfile.set(group + ".back-location.pitch", pitch);
			try {
				uuidfile.save(file);
			} catch (IOException exc) {
				exc.printStackTrace();
			}
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		final Player player = event.getPlayer();
		// Only players waiting in tpQueue matter here; removing them is how the running TpTask
		// learns the teleport was cancelled.
		if (!CommandBack.tpQueue.contains(player.getUniqueId())) {
			return;
		} else if (player.hasPermission("worldsback.teleport.move.bypass")) {
			return;
		} else if (event.getFrom().getX() != event.getTo().getX() || event.getFrom().getY() != event.getTo().getY() || event.getFrom().getZ() != event.getTo().getZ()) {
			CommandBack.tpQueue.remove(player.getUniqueId());
		}
	}
	
}
