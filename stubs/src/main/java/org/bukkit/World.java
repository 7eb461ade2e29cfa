/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit;

public interface World {

	String getName();

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data, int radius);
}
