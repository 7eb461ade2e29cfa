/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit;

public enum Effect {
	POTION_BREAK, ZOMBIE_DESTROY_DOOR
}
