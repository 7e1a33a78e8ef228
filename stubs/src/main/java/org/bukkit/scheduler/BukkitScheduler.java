/* Stand-in for the Bukkit API: runs plug-in tasks on the server's main thread. */
package org.bukkit.scheduler;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final ScheduledExecutorService mainThread;

	public BukkitScheduler(ScheduledExecutorService mainThread) {
		this.mainThread = mainThread;
	}

	/** Runs the task after delay ticks, at 20 ticks a second. */
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}
}
