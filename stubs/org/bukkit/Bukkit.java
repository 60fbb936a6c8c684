// Bukkit API stand-in (see README).
package org.bukkit;

import org.bukkit.scheduler.*;

public class Bukkit {
	/**
	 * Overwritten by each new Server here; Bukkit's setServer refuses a second one.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
