// Bukkit API stand-in (see README).
package org.bukkit;

public enum Material {
	AIR, STONE, LAVA, FIRE;

	public boolean isTransparent() {
		return this == AIR || this == FIRE;
	}

	public boolean isSolid() {
		return this == STONE;
	}
}
