// Bukkit API stand-in (see README).
package org.bukkit.block;

import org.bukkit.*;

// Flat: stone below y 64, air above, but for the blocks set
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.blocks.getOrDefault(x + " " + y + " " + z, y < 64 ? Material.STONE : Material.AIR);
	}

	public Block getRelative(BlockFace face) {
		// Every face but UP goes down.
		return new Block(world, x, face == BlockFace.UP ? y + 1 : y - 1, z);
	}

	public void setType(Material type) {
		world.blocks.put(x + " " + y + " " + z, type);
	}
}
