// Bukkit API stand-in (see README).
package org.bukkit;

import java.util.*;

public class World {
	public final Map<String, Material> blocks = new HashMap<>();
	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
