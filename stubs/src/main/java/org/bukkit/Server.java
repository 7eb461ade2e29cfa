/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	/**
	 * Finds an online player by exact name, else the one whose name starts with the text, ignoring
	 * case; null when none is online.
	 */
	Player getPlayer(String name);

	int broadcastMessage(String message);

	BukkitScheduler getScheduler();

	String getVersion();
}
