/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * Returns false to have the server show the command's usage line.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
