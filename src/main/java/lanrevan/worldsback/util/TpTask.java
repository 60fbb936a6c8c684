/*
 * Runs countdowns for the back command on the server thread, checking every 4 ticks. execute
 * counts down and then teleports to back, unless the player has left CommandBack's tpQueue first.
 * waitConfirm counts down while the player has an unconfirmed entry in confirmQueue, and clears
 * that entry and locationQueue when time runs out. Both methods decrement the shared delay field,
 * so delay counts 4-tick steps, not ticks.
 */
package lanrevan.worldsback.util;

import lanrevan.worldsback.WorldsBack;
import lanrevan.worldsback.commands.CommandBack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class TpTask {
	
	int taskId;
	int taskId2;
	private WorldsBack plugin;
	private Player player;
	private Location back;
	private long delay;
	
	public TpTask(WorldsBack plugin, Player player, Location back, long delay) {
		this.plugin = plugin;
		this.player = player;
		this.back = back;
		this.delay = delay;
	}
	
	/**
	 * This form leaves back unset; waitConfirm never reads back.
	 */
	public TpTask(WorldsBack plugin, Player player, long delay) {
		this.plugin = plugin;
		this.player = player;
		this.delay = delay;
	}
	
	public void execute() {
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
        // The first run is immediate, then one every 4 ticks. With delay 5, runs one to five bring
        // it to 0 and the sixth run, at tick 20, teleports.
        taskId = sh.scheduleSyncRepeatingTask(plugin, new Runnable() {
        	public void run() {
        		if (delay == 0 && CommandBack.tpQueue.contains(player.getUniqueId())) {
        			Bukkit.getScheduler().cancelTask(taskId);
        			player.teleport(back);
        			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.success")));
        			CommandBack.tpQueue.remove(player.getUniqueId());
        		} else {
        			delay--;
            		// Once the player is no longer queued, for example after the move listener
            		// removed them, the task stops on its next run and sends the cancel message.
            		if (!CommandBack.tpQueue.contains(player.getUniqueId())) {
            			Bukkit.getScheduler().cancelTask(taskId);
            			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.teleport-cancel")));
            		}
        		}
        	}}, 0L, 4L);
	}

	public void waitConfirm() {
		BukkitScheduler sh2 = Bukkit.getServer().getScheduler();
		taskId2 = sh2.scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				// When the countdown ends, the task stops, and a confirmation that is still
				// pending expires along with its queued location.
				if (delay < 1) {
					if (CommandBack.confirmQueue.containsKey(player.getUniqueId())) {
						Bukkit.getScheduler().cancelTask(taskId2);
		    			CommandBack.confirmQueue.remove(player.getUniqueId());
		    			CommandBack.locationQueue.remove(player.getUniqueId());
		    			player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.confirm-expire")));
					} else {
						Bukkit.getScheduler().cancelTask(taskId2);
					}
				} else {
					delay--;
	        		if (CommandBack.confirmQueue.containsKey(player.getUniqueId())) {
	        			// A true entry means the player confirmed, which ends the wait without an
	        			// expiry message; a false entry keeps the countdown going.
	        			if (CommandBack.confirmQueue.get(player.getUniqueId())) {
	        				Bukkit.getScheduler().cancelTask(taskId2);
	        			}
	        		} else {
	        			Bukkit.getScheduler().cancelTask(taskId2);
	        		}
				}
			}
		}, 0L, 4L);
	}
}
