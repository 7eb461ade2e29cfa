/*
 * Plays Faceharm's face options and its player-targeting commands (slap, huehue, lego, hug)
 * through StandInServer sessions of the packaged jar. Each run call is one session on a plugins
 * folder that persists within a test. configure writes config.yml beforehand to switch options and
 * commands off. assertPrinted checks that whole lines are present, and count tallies printed lines
 * by prefix so the tests can require exact numbers of sounds, effects, broadcasts and console
 * replies.
 */
package com.live.terecraft;

import static org.junit.Assert.assertEquals;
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
 * The commands and events of 004's Faceharm, played in the stand-in server with the packaged jar.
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

	private static long count(List<String> printed, String start) {
		return printed.stream().filter(line -> line.startsWith(start)).count();
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		// These enable and shutdown lines are worded differently from the other plugins', so they
		// are matched exactly as printed here.
		assertPrinted(run(), "[INFO] [Faceharm] Faceharm by Harlowe has been enabled successfully!",
				"[Faceharm] Faceharm configuration file not found, generating the default one for you.",
				"[INFO] [Faceharm] Listening events for players have stopped.", "[INFO] [Faceharm] Faceharm by Harlowe has shut down successfully.");
		// The generated default includes hug-player, the key for one of the target commands.
		assertTrue(new String(Files.readAllBytes(folder.getRoot().toPath().resolve("plugins/Faceharm/config.yml")), StandardCharsets.UTF_8).contains("hug-player: true"));
	}

	@Test
	public void faceOptionsPlayAndBroadcast() throws Exception {
		// skyrim is played and broadcast even though it is missing from the printed options list.
		// That list spans two lines, and the second begins with a space.
		List<String> printed = run("join Alice 1 2 3", "face", "as Alice face", "as Alice face car", "as Alice face skyrim", "as Alice face nail",
				"as Alice face palm", "as Alice face desk", "as Alice face nuke", "as Alice face /0", "as Alice face shark", "as Alice face cat",
				"as Alice face cactus", "as Alice face furnace", "as Alice face feels", "as Alice face doge", "as Alice face singularity",
				"as Alice face batman", "as Alice face lightning", "as Alice face fish");
		assertPrinted(printed, "[to CONSOLE] [Faceharm] This command can only be run by a player.",
				"[to Alice] You have the following options to harm your face with: ", "nail, car, palm, desk, nuke, /0, shark, cat, furnace, cactus,",
				" feels, doge, singularity, batman, and lightning.",
				"[effect] ZOMBIE_DESTROY_DOOR in world at 1.0 2.0 3.0 data 1 radius 0", "[effect] POTION_BREAK in world at 1.0 2.0 3.0 data 1 radius 0",
				"[sound] GLASS in world at 1.0 2.0 3.0 volume 1.0 pitch 0.0", "[broadcast] Alice has smashed their face through a car window.",
				"[broadcast] Alice has had their face Fus-Ro-Dah'd into oblivion.",
				"[to Alice] [Faceharm] Error, 'fish' is not a valid argument. Type /face for all possible arguments.");
		// Sixteen broadcasts give one per argument, leaving out the bare face and fish.
		assertEquals(16, count(printed, "[broadcast] Alice ha"));
		assertEquals(20, count(printed, "[sound]"));
		assertEquals(3, count(printed, "[effect]"));
	}

	@Test
	public void targetCommandsPlayAtTheTarget() throws Exception {
		// Bob stands at 5 6 7, where every sound is expected. lego bo reaches Bob by the start of
		// his name, and huehue plays at volume 6.
		assertPrinted(run("join Alice", "join Bob 5 6 7", "as Alice slap Bob", "as Alice huehue Bob", "as Alice lego bo", "as Alice hug Bob"),
				"[sound] ENDERDRAGON_WINGS in world at 5.0 6.0 7.0 volume 1.0 pitch 0.0", "[broadcast] Alice has slapped Bob.",
				"[sound] VILLAGER_YES in world at 5.0 6.0 7.0 volume 6.0 pitch 0.0", "[broadcast] Alice has huehuehuehue'd at Bob.",
				"[sound] HORSE_ANGRY in world at 5.0 6.0 7.0 volume 1.0 pitch 0.0", "[broadcast] Alice has forced Bob to step on Lego.",
				"[sound] LEVEL_UP in world at 5.0 6.0 7.0 volume 1.0 pitch 0.0", "[broadcast] Alice has hugged Bob. How adorable.");
	}

	@Test
	public void targetCommandsRefuseWhatTheyCannotDo() throws Exception {
		List<String> printed = run("join Alice", "slap Alice", "hug Alice", "as Alice slap", "as Alice huehue", "as Alice lego", "as Alice hug",
				"as Alice slap Zed", "as Alice huehue Zed", "as Alice lego Zed", "as Alice hug Zed");
		assertPrinted(printed, "[to CONSOLE] [Faceharm] This command can only be run by a player.",
				"[to Alice] Please enter a player to slap after /slap.", "[to Alice] Please enter a player after typing /huehue.",
				"[to Alice] Please enter a player name to force them to step on Lego.", "[to Alice] Please enter the name of the player you wish to hug.",
				"[to Alice] Zed is not online to slap!", "[to Alice] Zed is not online to huehuehue at!",
				"[to Alice] Zed is not online to force to step on Lego!", "[to Alice] Zed is not online to hug! :(");
		// Exactly two console lines are expected: slap and hug sent from the console are each
		// refused once.
		assertEquals(2, count(printed, "[to CONSOLE]"));
	}

	@Test
	public void optionsAndCommandsTurnedOffAreRefused() throws Exception {
		// Each target command has its own key (slap-player, huehue-enabled, step-lego,
		// hug-player), and skyrim is turned off under its own option name.
		configure("skyrim: false\nslap-player: false\nhuehue-enabled: false\nstep-lego: false\nhug-player: false\n");
		List<String> printed = run("join Alice", "as Alice face skyrim", "as Alice slap Alice", "as Alice huehue Alice", "as Alice lego Alice", "as Alice hug Alice");
		assertPrinted(printed, "[to Alice] [Faceharm] This face-harming option is disabled in the configuration.",
				"[to Alice] [Faceharm] Sorry, but /slap is disabled in the configuration file.", "[to Alice] [Faceharm] Sorry, but /huehue is disabled in the configuration file.",
				"[to Alice] [Faceharm] Sorry, but /lego is disabled in the configuration file.", "[to Alice] [Faceharm] Sorry, but /hug is disabled in the configuration file.");
		// Once all of these are off, no sound at all may play in the session.
		assertEquals(0, count(printed, "[sound]"));
	}
}
