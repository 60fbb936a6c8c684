// Bukkit API stand-in (see README).
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.*;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new TreeMap<>();
	private long tick;
	private int lastId;

	private static class Task {
		Runnable runnable;
		long next, period;
	}

	public int runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, 0);
	}

	// First run after delay ticks, at least one; period 0: once
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = tick + Math.max(delay, 1);
		task.period = period;
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/**
	 * Not in Bukkit: advances the given ticks at once, running due tasks in id order each tick.
	 */
	public void runTicks(long ticks) {
		while (ticks-- > 0) {
			tick++;
			for (int id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.next == tick) {
					if (task.period == 0) {
						cancelTask(id);
					}
					task.next += task.period;
					task.runnable.run();
				}
			}
		}
	}
}
