// Bukkit API stand-in (see README).
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class PlayerDeathEvent {
	private final Player player;

	public PlayerDeathEvent(Player player) {
		this.player = player;
	}

	public Player getEntity() {
		return player;
	}
}
