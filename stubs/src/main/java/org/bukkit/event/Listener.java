/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.event;

public interface Listener {
}
