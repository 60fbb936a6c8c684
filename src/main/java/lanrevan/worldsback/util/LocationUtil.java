/*
 * Checks whether a player could stand at a location. The feet and head blocks must be transparent
 * and must not be lava or fire. The block above the head must not be lava or fire, and the block
 * below the feet must be solid. The block fields are overwritten on every call, so no result
 * carries over between calls.
 */
package lanrevan.worldsback.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class LocationUtil {
	
	private Block feet;
	private Block head;
	private Block above;
	private Block ground;
	private final Set<Material> UnsafeMaterials = new HashSet<>();
	
	public LocationUtil() {
		UnsafeMaterials.addAll(Arrays.asList(Material.LAVA, Material.FIRE));
	}
	
	public boolean isSafeLocation(Location location) {
		feet = location.getBlock();
		head = feet.getRelative(BlockFace.UP);
		if (!feet.getType().isTransparent() || UnsafeMaterials.contains(feet.getType()))
			return false;
		if (!head.getType().isTransparent() || UnsafeMaterials.contains(head.getType()))
			return false;
		above = head.getRelative(BlockFace.UP);
		if (UnsafeMaterials.contains(above.getType()))
			return false;
		ground = feet.getRelative(BlockFace.DOWN);
		if (!ground.getType().isSolid())
			return false;
		return true;
	}
}
