/*
 * Plays Faceharm's commands and its join and quit events through StandInServer sessions of the
 * packaged jar. Each run call is one session on a plugins folder that persists for the length of a
 * test. configure writes Faceharm's config.yml ahead of a run, so the plugin reads keys such as
 * slap-player from it instead of using its defaults. assertPrinted checks that whole lines are
 * present, while count tallies printed lines by prefix wherever the number of sounds, effects or
 * broadcasts matters.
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
 * The commands and events of 002's Faceharm, played in the stand-in server with the packaged jar.
 */
public class FaceharmIT {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private List<String> run(String... lines) throws Exception {
		return StandInServer.session(new File(folder.getRoot(), "plugins"), System.getProperty("plugin.jar"), lines);
	}

	private void configure(String yaml) throws Exception {
		File file = new File(folder.getRoot(), "plugins/Faceharm/config.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	private static void assertPrinted(List<String> printed, String... lines) {
		for (String line : lines) {
			assertTrue(line + " in " + printed, printed.contains(line));
		}
	}

	/**
	 * Matching is by prefix, so "[broadcast] Alice has" counts every message that begins that way,
	 * whatever follows.
	 */
	private static long count(List<String> printed, String start) {
		return printed.stream().filter(line -> line.startsWith(start)).count();
	}

	@Test
	public void enableWritesTheDefaultConfigOnlyWhenAbsent() throws Exception {
		String notice = "[Faceharm] Faceharm configuration file not found, generating the default one for you.";
		assertPrinted(run(), "[INFO] [Faceharm] Faceharm by Varnok has Been Successfully Enabled!", notice,
				"[INFO] [Faceharm] Listening Events for Players has Stopped.", "[INFO] [Faceharm] Faceharm by Varnok has Shut Down Successfully!");
		// The generated default keeps the /0 option on, written as a quoted key.
		assertTrue(new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/Faceharm/config.yml")), StandardCharsets.UTF_8).contains("\"/0\": true"));
		// The second run finds the file the first one wrote, so the notice must not be printed
		// again.
		assertFalse(run().contains(notice));
	}

	@Test
	public void loginNoticeFollowsItsKey() throws Exception {
		assertPrinted(run("join Alice"), "[broadcast] Alice is connecting...");
		configure("enable-player-connecting-notification: false\n");
		assertFalse(run("join Alice").contains("[broadcast] Alice is connecting..."));
	}

	@Test
	public void rejoinRemovesCloakAndNightVision() throws Exception {
		assertPrinted(run("join Alice", "as Alice nv", "as Alice cloak", "quit Alice", "join Alice"),
				"[to Alice] Your cloak was disabled because you had gone offline.",
				"[to Alice] Your night-vision was disabled because you had gone offline.");
	}

	@Test
	public void faceOptionsPlayAndBroadcast() throws Exception {
		// Alice joins at 1 2 3, so every sound and effect is expected at those coordinates. The
		// bare face line comes from the console and is refused, while Alice's face without an
		// argument gets the options list.
		List<String> printed = run("join Alice 1 2 3", "face", "as Alice face", "as Alice face car", "as Alice face /0", "as Alice face NAIL",
				"as Alice face palm", "as Alice face desk", "as Alice face nuke", "as Alice face shark", "as Alice face cat",
				"as Alice face cactus", "as Alice face furnace", "as Alice face fish");
		assertPrinted(printed, "[to CONSOLE] [Faceharm] This command can only be run by a player.",
				"[to Alice] You have the following options to harm your face with: ", "nail, car, palm, desk, nuke, /0, shark, cat, furnace,", "and a cactus.",
				"[effect] ZOMBIE_DESTROY_DOOR in world at 1.0 2.0 3.0 data 1 radius 0", "[effect] POTION_BREAK in world at 1.0 2.0 3.0 data 1 radius 0",
				"[sound] GLASS in world at 1.0 2.0 3.0 volume 1.0 pitch 0.0", "[broadcast] Alice has smashed their face through a car window.",
				"[sound] ENDERDRAGON_DEATH in world at 1.0 2.0 3.0 volume 1.0 pitch 0.0",
				"[broadcast] Alice has done the impossible, and divided their face by 0. Goodbye Alice.",
				"[to Alice] [Faceharm] Error, 'fish' is not a valid argument. Type /face for all possible arguments.");
		// Of the eleven arguments given after face, only fish is refused. Ten broadcasts starting
		// with has or had give one per accepted argument only if the capitalised NAIL plays as
		// well.
		assertEquals(10, count(printed, "[broadcast] Alice has") + count(printed, "[broadcast] Alice had"));
		assertEquals(14, count(printed, "[sound]"));
		assertEquals(3, count(printed, "[effect]"));
	}

	@Test
	public void faceOptionTurnedOffIsRefused() throws Exception {
		configure("nail: false\n");
		List<String> printed = run("join Alice", "as Alice face nail");
		assertPrinted(printed, "[to Alice] [Faceharm] This face-harming option is disabled in the configuration.");
		// A disabled option must play no sound and broadcast nothing, not merely send the refusal.
		assertEquals(0, count(printed, "[sound]") + count(printed, "[broadcast] Alice has"));
	}

	@Test
	public void nightVisionAndCloakToggle() throws Exception {
		assertPrinted(run("join Alice", "as Alice nv", "as Alice nv", "as Alice cloak", "as Alice cloak", "nv", "cloak"),
				"[potion] Alice got NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Enabled.",
				"[potion] Alice lost NIGHT_VISION duration 1000000 amplifier 1", "[to Alice] Night-Vision Disabled.",
				"[potion] Alice got INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Engaged.",
				"[potion] Alice lost INVISIBILITY duration 1000000 amplifier 1", "[to Alice] Stealth-Mode Disabled.",
				"[to CONSOLE] [Faceharm] This command can only be run by a player.");
	}

	@Test
	public void commandsTurnedOffAreRefused() throws Exception {
		// Each key turns off one command: enable-night-vision turns off /nv, enable-cloak turns
		// off /cloak, and slap-player turns off /slap.
		configure("enable-night-vision: false\nenable-cloak: false\nslap-player: false\n");
		assertPrinted(run("join Alice", "as Alice nv", "as Alice cloak", "as Alice slap Alice"),
				"[to Alice] [Faceharm] Sorry, but /nv is disabled in the configuration file.",
				"[to Alice] [Faceharm] Sorry, but /cloak is disabled in the configuration file.",
				"[to Alice] [Faceharm] Sorry, but /slap is disabled in the configuration file.");
	}

	@Test
	public void slapFindsTheTargetByTheStartOfTheName() throws Exception {
		// Bobby joins at 5 6 7 and is slapped as bob, so the target is found by a case-ignoring
		// prefix, the way Server.getPlayer describes, and the sound plays where Bobby stands. The
		// empty, unknown and console slaps cover the three refusals.
		List<String> printed = run("join Alice", "join Bobby 5 6 7", "as Alice slap bob", "as Alice slap", "as Alice slap Zed", "slap Bobby");
		assertPrinted(printed, "[sound] ENDERDRAGON_WINGS in world at 5.0 6.0 7.0 volume 1.0 pitch 0.0", "[broadcast] Alice has slapped Bobby.",
				"[to Alice] Please enter a player to slap after /slap.", "[to Alice] Zed is not online to slap!",
				"[to CONSOLE] [Faceharm] This command can only be run by a player.");
	}
}
