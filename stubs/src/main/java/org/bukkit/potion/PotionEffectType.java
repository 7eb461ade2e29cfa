/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.potion;

public abstract class PotionEffectType {

	public static final PotionEffectType INVISIBILITY = named("INVISIBILITY");
	public static final PotionEffectType NIGHT_VISION = named("NIGHT_VISION");

	public abstract String getName();

	private static PotionEffectType named(final String name) {
		return new PotionEffectType() {
			@Override
			public String getName() {
				return name;
			}
		};
	}
}
