// Bukkit API stand-in (see README).
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.event.player.*;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public Location location;
	private final String name;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public Location getLocation() {
		return location;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Always moves here; Bukkit's teleport returns a boolean and a cancelled event stops it.
	 */
	public void teleport(Location to) {
		Bukkit.getServer().getPluginManager().callEvent(new PlayerTeleportEvent(this, location, to));
		location = to;
		System.out.println(name + " is at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}
}
