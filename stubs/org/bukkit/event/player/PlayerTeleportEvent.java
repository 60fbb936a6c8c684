// Bukkit API stand-in (see README).
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;

/**
 * No teleport cause, unlike Bukkit's.
 */
public class PlayerTeleportEvent extends PlayerMoveEvent {
	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(player, from, to);
	}
}
