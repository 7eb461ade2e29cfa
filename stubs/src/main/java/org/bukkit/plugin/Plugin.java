/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {

	/**
	 * plugins/NAME/ under the server's working directory.
	 */
	File getDataFolder();

	Server getServer();

	Logger getLogger();

	String getName();

	PluginDescriptionFile getDescription();
}
