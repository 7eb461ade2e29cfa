/*
 * Plays Faceharm's commands and events through StandInServer sessions of the packaged jar, with no
 * config.yml given, and expects the plugin to write none. Each test uses a fresh temporary root,
 * and each run is one session from enabling to shutdown. assertPrinted looks for whole lines, and
 * count tallies lines by prefix where the number of sounds, effects or broadcasts matters.
 */
package com.live.terecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * The commands and events of 003's Faceharm, played in the stand-in server with the packaged jar.
 */
public class FaceharmIT {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> run(String... lines) throws Exception {
		return StandInServer.session(new File(folder.getRoot(), "plugins"), System.getProperty("plugin.jar"), lines);
	}

	private static void assertPrinted(List<String> printed, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in " + printed, printed.contains(line));
		}
	}

	private static long count(List<String> printed, String start) {
		return printed.stream().filter(line -> line.startsWith(start)).count();
	}

	@Test
	public void enableWritesNoConfig() throws Exception {
		assertPrinted(run(), "[INFO] [Faceharm] Faceharm by Tobrivex has Been Successfully Enabled!",
				"[INFO] [Faceharm] Listening Events for Players Registered and Enabled Successfully.",
				"[INFO] [Faceharm] Listening Events for Players has Stopped.", "[INFO] [Faceharm] Faceharm by Tobrivex has Shut Down Successfully!");
		// Not even the plugin's data folder may exist after a whole session.
		assertFalse(new File(folder.getRoot(), "plugins/Faceharm").exists());
	}

	@Test
	public void loginNoticeAndRejoinCleanup() throws Exception {
		// A single session covers both the login broadcast and the removal of cloak and night
		// vision when Alice joins again after quitting.
		assertPrinted(run("join Alice", "as Alice nv", "as Alice cloak", "quit Alice", "join Alice"), "[broadcast] Alice is connecting...",
				"[potion] Alice lost INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Your cloak was disabled because you had gone offline.",
				"[potion] Alice lost NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Your night-vision was disabled because you had gone offline.");
	}

	@Test
	public void faceOptionsPlayAndBroadcast() throws Exception {
		// Here the console's bare face is answered with the options list rather than refused, and
		// that list ends at cat.
		List<String> printed = run("join Alice 1 2 3", "face", "as Alice face car", "as Alice face nail", "as Alice face palm", "as Alice face desk",
				"as Alice face nuke", "as Alice face /0", "as Alice face shark", "as Alice face cat", "as Alice face fish");
		assertPrinted(printed, "[to CONSOLE] You have the following options to harm your face with: ", "nail, car, palm, desk, nuke, /0, shark, and cat.",
				"[effect] ZOMBIE_DESTROY_DOOR in world at 1.0 2.0 3.0 data 1 radius 0", "[effect] POTION_BREAK in world at 1.0 2.0 3.0 data 1 radius 0",
				"[sound] GLASS in world at 1.0 2.0 3.0 volume 1.0 pitch 0.0", "[broadcast] Alice has smashed their face through a car window.",
				"[sound] WITHER_SPAWN in world at 1.0 2.0 3.0 volume 1.0 pitch 0.0", "[broadcast] Alice had their face eaten off by a shark.",
				"[to Alice] Error, 'fish' is not a valid argument. Type /face for all possible arguments.");
		// The prefix "Alice ha" covers both has and had, and the eight broadcasts match the eight
		// accepted arguments, every one but fish.
		assertEquals(8, count(printed, "[broadcast] Alice ha"));
		assertEquals(9, count(printed, "[sound]"));
		assertEquals(3, count(printed, "[effect]"));
	}

	@Test
	public void consoleIsRefusedOptionsNightVisionAndCloak() throws Exception {
		List<String> printed = run("face nail", "nv", "cloak");
		// Three console commands must give three refusals, and no SEVERE line may appear, so none
		// of them ends in a logged error.
		assertEquals(3, count(printed, "[to CONSOLE] [Faceharm] This command can only be run by a player."));
		assertEquals(0, count(printed, "[SEVERE]"));
	}

	@Test
	public void nightVisionAndCloakToggle() throws Exception {
		assertPrinted(run("join Alice", "as Alice nv", "as Alice nv", "as Alice cloak", "as Alice cloak"),
				"[potion] Alice got NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Enabled.",
				"[potion] Alice lost NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Disabled.",
				"[potion] Alice got INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Engaged.",
				"[potion] Alice lost INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Disabled.");
	}
}
