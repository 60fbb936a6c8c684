// Bukkit API stand-in (see README).
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.*;

public class Server {
	public final Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	public final Player player;
	public final JavaPlugin plugin;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();

	public Server(String playerName) throws ReflectiveOperationException {
		Bukkit.server = this;
		player = new Player(playerName, new Location(getWorld("world"), 0.5, 64, 0.5, 0, 0));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length > 0 ? args[0] : "Steve");
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * An unknown name makes a new world here; Bukkit's getWorld gives null.
	 */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private Location at(World world, String[] args, int i) {
		return new Location(world, Double.parseDouble(args[i]), Double.parseDouble(args[i + 1]), Double.parseDouble(args[i + 2]), 0, 0);
	}

	/**
	 * Not in Bukkit: a first word other than perm, tp, move, die, lava or wait runs a command, as
	 * the player when slashed, else as console.
	 */
	public void run(String consoleLine) {
		String[] args = consoleLine.trim().split(" +");
		World world = player.getLocation().getWorld();
		switch (args[0]) {
		case "perm":
			player.permissions.add(args[1]);
			break;
		case "tp":
			player.teleport(at(getWorld(args[1]), args, 2));
			break;
		case "move":
			Location to = at(world, args, 1);
			pluginManager.callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
			player.location = to;
			break;
		case "die":
			pluginManager.callEvent(new PlayerDeathEvent(player));
			player.location = new Location(world, 0.5, 64, 0.5, 0, 0);
			break;
		case "lava":
			at(getWorld(args[1]), args, 2).getBlock().setType(Material.LAVA);
			break;
		case "wait":
			scheduler.runTicks(Long.parseLong(args[1]));
			break;
		default:
			String label = args[0].replaceFirst("^/", "");
			CommandSender sender = label.equals(args[0]) ? System.out::println : player;
			Command command = plugin.getCommand(label);
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
			}
		}
	}
}
