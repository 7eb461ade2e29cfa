/*
 * Drives the packaged plugin jar, named by the plugin.jar system property, through StandInServer
 * sessions and checks the lines each session prints. The rule gives each test method a fresh
 * temporary root. Each run call plays one session over the plugins folder beneath that root, from
 * the enabling lines to the shut-down lines, feeding it the given input lines. A config.yml left
 * by configure, or by an earlier run in the same test, is therefore what the next run reads.
 * Assertions check only that whole printed lines are present, never their order.
 */
package com.live.terecraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * The commands and events of AuxCommands, played in the stand-in server with the packaged jar.
 */
public class AuxCommandsIT {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> run(String... lines) throws Exception {
		return StandInServer.session(new File(folder.getRoot(), "plugins"), System.getProperty("plugin.jar"), lines);
	}

	/**
	 * Writes the plugin's config.yml before a session so that enabling finds it present. The
	 * parent folders are made first because the plugin has not run yet, and the file is returned
	 * so the test can read it back afterwards.
	 */
	private File configure(String yaml) throws Exception {
		File file = new File(folder.getRoot(), "plugins/AuxCommands/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static void assertPrinted(List<String> printed, String... lines) {
		for (String line : lines) {
			// Each expected line must equal a printed line exactly; the failure message carries
			// the whole printed list so that a mismatch shows what came out instead.
			assertTrue(line + " in " + printed, printed.contains(line));
		}
	}

	@Test
	public void enableWritesTheDefaultConfigOnlyWhenAbsent() throws Exception {
		List<String> printed = run();
		assertPrinted(printed, "[INFO] [AuxCommands] AuxCommands by ExampleDev has Been Successfully Enabled!",
				"[INFO] [AuxCommands] Listening Events for Players Registered and Enabled Successfully.",
				"[AuxCommands] AuxCommands configuration file not found, generating the default one for you.",
				"[INFO] [AuxCommands] Listening events for players has stopped.",
				"[INFO] [AuxCommands] AuxCommands by ExampleDev has shut down successfully.");
		// The file generated by the first run must hold the default that turns night vision on.
		assertTrue(new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/AuxCommands/config.yml")), StandardCharsets.UTF_8).contains("enable-night-vision: true"));

		// A hand-written file with a single key takes the default's place. The second run must
		// neither print the notice nor rewrite the file, so its bytes stay exactly as written.
		File edited = configure("enable-cloak: false\n");
		assertFalse(run().contains("[AuxCommands] AuxCommands configuration file not found, generating the default one for you."));
		assertEquals("enable-cloak: false\n", new String(Files.readAllBytes(edited.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void loginNoticeFollowsItsKey() throws Exception {
		assertPrinted(run("join Alice"), "[broadcast] Alice is connecting...");
		configure("enable-player-connecting-notification: false\n");
		assertFalse(run("join Alice").contains("[broadcast] Alice is connecting..."));
	}

	@Test
	public void rejoinRemovesCloakAndNightVision() throws Exception {
		// The first night-vision command carries a leading slash, yet the rejoin is still expected
		// to remove night vision, so that form must have turned it on as well.
		List<String> printed = run("join Alice", "as Alice /nv", "as Alice cloak", "quit Alice", "join Alice");
		assertPrinted(printed, "[potion] Alice lost INVISIBILITY duration 1000000 amplifier 1",
				"[to Alice] Your cloak was disabled because you had gone offline.",
				"[potion] Alice lost NIGHT_VISION duration 1000000 amplifier 1",
				"[to Alice] Your night-vision was disabled because you had gone offline.");
	}

	@Test
	public void nightVisionToggles() throws Exception {
		// Alice's two nv lines turn night vision on and then off; the bare nv is sent by the
		// console, which gets the refusal.
		List<String> printed = run("join Alice", "as Alice nv", "as Alice nv", "nv");
		assertPrinted(printed, "[potion] Alice got NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Enabled.",
				"[potion] Alice lost NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Disabled.",
				"[to CONSOLE] [AuxCommands] This command can only be run by a player.");
	}

	@Test
	public void cloakToggles() throws Exception {
		List<String> printed = run("join Alice", "as Alice cloak", "as Alice cloak", "cloak");
		assertPrinted(printed, "[potion] Alice got INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Engaged.",
				"[potion] Alice lost INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Disabled.",
				"[to CONSOLE] [AuxCommands] This command can only be run by a player.");
	}

	@Test
	public void commandsTurnedOffAreRefused() throws Exception {
		configure("enable-night-vision: false\nenable-cloak: false\n");
		List<String> printed = run("join Alice", "as Alice nv", "as Alice cloak");
		assertPrinted(printed, "[to Alice] [AuxCommands] Sorry, but night-vision is disabled in the configuration file.",
				"[to Alice] [AuxCommands] Sorry, but cloak is disabled in the configuration file.");
		// This is checked on the whole list, so with both keys false no potion line of any kind,
		// given or lost, may appear.
		assertFalse(printed.toString().contains("[potion]"));
	}
}
