/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/**
	 * Registers each method of the listener that is marked with EventHandler.
	 */
	void registerEvents(Listener listener, Plugin plugin);
}
