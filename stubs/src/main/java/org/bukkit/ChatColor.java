/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit;

/**
 * Each colour or format prints as the section sign followed by its code character.
 */
public enum ChatColor {

	DARK_PURPLE('5'), GOLD('6'), BLUE('9'), RED('c'), YELLOW('e'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
