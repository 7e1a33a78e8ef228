/* Stand-in for the Bukkit API: the server behind the static calls of Bukkit; standin.StandInServer is one. */
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Logger getLogger();

	PluginManager getPluginManager();

	Collection<? extends Player> getOnlinePlayers();

	BukkitScheduler getScheduler();
}
