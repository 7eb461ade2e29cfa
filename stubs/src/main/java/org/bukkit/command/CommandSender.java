/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

	void sendMessage(String message);

	Server getServer();

	String getName();
}
