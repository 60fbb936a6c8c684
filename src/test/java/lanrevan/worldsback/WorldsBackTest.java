/*
 * Feeds console lines to the Server and checks the plugin's replies, saved userdata and the
 * player's position. Each test starts with a player name unique to the run and grants
 * worldsback.use. Wait lines advance the scheduler, so countdowns are checked tick by tick.
 */
package lanrevan.worldsback;

import static org.junit.Assert.*;

import java.io.File;
import java.util.*;

import lanrevan.worldsback.util.Files;

import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.*;

public class WorldsBackTest {
	
	private Server server;
	private List<String> told;
	
	// A new player, so a new userdata file
	@Before
	public void start() throws Exception {
		server = new Server("P" + System.nanoTime());
		told = server.player.messages;
		run("perm worldsback.use");
	}
	
	private void run(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}
	
	private void assertTold(String key) {
		String message = ((WorldsBack) server.plugin).getMessages().getString("Messages." + key);
		// Only the newest message is checked, after the same color translation the plugin applies.
		assertEquals(ChatColor.translateAlternateColorCodes('&', message), told.get(told.size() - 1));
	}
	
	private void assertAt(String world, double x) {
		Location location = server.player.getLocation();
		// World and x are compared as one string; e.g. world and 10 give world10.0 on both sides.
		assertEquals(world + x, location.getWorld().getName() + location.getX());
	}
	
	private YamlConfiguration userdata() {
		return YamlConfiguration.loadConfiguration(Files.createFile(server.player.getUniqueId().toString()));
	}
	
	@Test
	public void startAndRefusals() {
		assertTrue(new File("plugins/WorldsBack/config.yml").exists());
		server.player.permissions.clear();
		run("tp world 10 64 10", "die", "wait 20", "/back");
		// Just one message: the death without worldsback.use brought no on-death reply, only the
		// refusal.
		assertEquals(1, told.size());
		assertTold("no-permission");
		run("perm worldsback.use", "/back");
		assertTold("no-location");
		told = new ArrayList<>();
		// A method reference as sender is a CommandSender but not a Player; told is replaced first
		// so it holds only this reply.
		server.plugin.getCommand("back").execute(told::add, "back", new String[0]);
		assertTold("player-only");
	}
	
	@Test
	public void deathSavesPlace() {
		run("tp world 10 64 10", "die", "wait 19");
		YamlConfiguration saved = userdata();
		assertEquals(server.player.getName(), saved.getString("Player"));
		assertEquals("world", saved.getString("default.back-location.world"));
		assertEquals(10, saved.getDouble("default.back-location.x"), 0);
		// After 19 ticks the place is saved yet nothing is told; on-death arrives on the 20th
		// tick.
		assertTrue(told.isEmpty());
		run("wait 1");
		assertTold("on-death");
	}
	
	@Test
	public void teleportSavesPlaceLeft() {
		run("tp world 10 64 10", "tp other 50 64 50");
		assertEquals(10, userdata().getDouble("default.back-location.z"), 0);
	}
	
	@Test
	public void backAfterCountdown() {
		run("tp world 10 64 10", "tp world 50 64 50", "/back", "wait 59");
		assertTold("teleport-delay");
		assertAt("world", 50);
		run("wait 21");
		assertAt("world", 10);
		assertTold("success");
		// The /back teleport saved the spot it left, so a second /back returns to x 50.
		run("/back", "wait 80");
		assertAt("world", 50);
	}
	
	@Test
	public void movingCancelsUnlessBypass() {
		run("tp world 10 64 10", "tp world 50 64 50", "/back", "wait 58", "move 1 64 1", "wait 80");
		assertTold("teleport-cancel");
		assertAt("world", 1);
		run("perm worldsback.teleport.move.bypass", "/back", "move 2 64 2", "wait 80");
		assertAt("world", 10);
	}
	
	@Test
	public void unsafePlaceNeedsConfirm() {
		run("tp world 10 70 10", "tp world 50 64 50", "/back");
		assertTold("unsafe-location");
		run("/back confirm", "wait 80");
		assertAt("world", 10);
		// With lava placed, the place left at x 50 is unsafe; 110 ticks with no confirm give
		// confirm-expire and drop the held place.
		run("lava world 50 66 50", "/back", "wait 110");
		assertTold("confirm-expire");
		run("/back confirm");
		assertTold("no-confirm");
	}
	
	@Test
	public void worldGroups() {
		run("tp world 10 64 10", "tp world_nether 5 64 5", "/back", "wait 80");
		assertAt("world", 10);
		// world_nether shares world's group, as the first /back shows, but other has no place
		// saved in its own group.
		run("tp other 7 64 7", "/back");
		assertTold("no-location");
		// getConfig keeps one loaded object, so this change applies at once.
		server.plugin.getConfig().set("per-world-back", false);
		run("tp world_the_end 3 64 3", "/back", "wait 80");
		assertAt("other", 7);
	}
}
