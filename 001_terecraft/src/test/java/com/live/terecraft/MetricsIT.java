/*
 * Starts a loopback HTTP receiver for each test, points the shared PluginMetrics settings at it,
 * and runs the plugin jar so that Metrics, started from the plugin's onEnable, submits to it. Each
 * request the receiver gets is queued as method, URI and body, and tests poll that queue with a
 * timeout. The settings must be written after startReceiver, because only then is the port known.
 * They must also be written before the server starts, because the Metrics constructor writes its
 * own defaults when the file is absent.
 */
package com.live.terecraft;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import standin.StandInServer;

/**
 * Metrics as AuxCommands' onEnable starts it, reporting to a receiver on this machine.
 */
public class MetricsIT {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final BlockingQueue<String> submissions = new LinkedBlockingQueue<>();
	private HttpServer receiver;

	@Before
	public void startReceiver() throws Exception {
		// Port 0 lets the system choose a free port; configure reads it back through getAddress.
		receiver = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		receiver.createContext("/", exchange -> {
			// The \A delimiter makes the whole body a single token; an empty body gives no token,
			// hence the empty string.
			Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
			submissions.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + (body.hasNext() ? body.next() : ""));
			// A response length of -1 sends no body, and status 200 is the only code Metrics
			// accepts without logging a warning.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		receiver.start();
	}

	@After
	public void stopReceiver() {
		receiver.stop(0);
	}

	private void configure(boolean optOut) throws Exception {
		File settings = new File(folder.getRoot(), "plugins/PluginMetrics/config.yml");
		settings.getParentFile().mkdirs();
		// Metrics appends the URL-encoded plugin name to this url, so the AuxCommands submission
		// arrives at /plugin/AuxCommands.
		String url = "http://localhost:" + receiver.getAddress().getPort() + "/plugin/";
		Files.write(settings.toPath(), ("opt-out: " + optOut + "\nguid: test-guid\nurl: " + url + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private StandInServer startWith(boolean optOut) throws Exception {
		configure(optOut);
		StandInServer server = new StandInServer(new File(folder.getRoot(), "plugins"));
		server.start(System.getProperty("plugin.jar"));
		return server;
	}

	@Test
	public void enablingSubmitsNameAndVersion() throws Exception {
		StandInServer server = startWith(false);
		// Metrics schedules its first submission with no delay and the next only after 18000
		// ticks, so the one polled here is the first. The server part of the body is left
		// unchecked.
		String submission = submissions.poll(10, TimeUnit.SECONDS);
		server.stop();
		assertTrue(submission, submission.startsWith("POST /plugin/AuxCommands guid=test-guid&version=1.0&server="));
	}

	@Test
	public void optedOutSubmitsNothing() throws Exception {
		StandInServer server = startWith(true);
		// With opt-out true, start returns before scheduling anything, so the two seconds pass
		// with nothing queued.
		String submission = submissions.poll(2, TimeUnit.SECONDS);
		server.stop();
		assertNull(submission);
	}

	@Test
	public void unwritableSettingsLeaveEnablingToFinish() throws Exception {
		File plugins = new File(folder.getRoot(), "plugins");
		plugins.mkdirs();
		// A plain file where the PluginMetrics folder belongs makes loading find nothing, so
		// saving the defaults throws from the Metrics constructor. The error line is expected
		// directly before the listener line, which shows that enabling carries on.
		new File(plugins, "PluginMetrics").createNewFile();
		List<String> printed = StandInServer.session(plugins, System.getProperty("plugin.jar"));
		int error = printed.indexOf("Error Submitting Metrics Stats!");
		assertTrue(printed.toString(), error > 0 && printed.get(error + 1).equals("[INFO] [AuxCommands] Listening Events for Players Registered and Enabled Successfully."));
	}

	@Test
	public void failedSubmissionIsLogged() throws Exception {
		// With the receiver stopped, the connection to its port fails, and submit logs a warning
		// through the plugin's logger instead of throwing.
		receiver.stop(0);
		configure(false);
		String printed = StandInServer.session(new File(folder.getRoot(), "plugins"), System.getProperty("plugin.jar")).toString();
		assertTrue(printed, printed.contains("[WARNING] [AuxCommands] Could not submit the stats of AuxCommands"));
	}
}
