package com.live.terecraft;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Submits a plugin's stats: its name and version, the server's version and this server's guid.
 * The settings are shared by all plugins, in plugins/PluginMetrics/config.yml: opt-out, guid and
 * url, the address that the plugin's name is added to.
 */
public class Metrics {

	/**
	 * Fifteen minutes, in ticks of 50 ms.
	 */
	private static final long PERIOD = 15 * 60 * 20;

	private final Plugin plugin;
	private final YamlConfiguration configuration;

	/**
	 * Reads the settings, writing them with a new guid when the file is absent.
	 */
	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		File file = new File(new File(plugin.getDataFolder().getParentFile(), "PluginMetrics"), "config.yml");
		configuration = YamlConfiguration.loadConfiguration(file);
		if (!file.exists()) {
			configuration.set("opt-out", false);
			configuration.set("guid", UUID.randomUUID().toString());
			configuration.set("url", "http://localhost:8181/plugin/");
			configuration.save(file);
		}
	}

	/**
	 * Submits at once and then every fifteen minutes, off the main thread; false when opted out.
	 */
	public boolean start() {
		if (configuration.getBoolean("opt-out")) {
			return false;
		}
		plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, this::submit, 0, PERIOD);
		return true;
	}

	/**
	 * A failure is logged, and the next period tries again.
	 */
	private void submit() {
		try {
			String data = "guid=" + URLEncoder.encode(configuration.getString("guid"), "UTF-8")
					+ "&version=" + URLEncoder.encode(plugin.getDescription().getVersion(), "UTF-8")
					+ "&server=" + URLEncoder.encode(Bukkit.getVersion(), "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(configuration.getString("url") + URLEncoder.encode(plugin.getName(), "UTF-8")).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream stream = connection.getOutputStream()) {
				stream.write(data.getBytes("UTF-8"));
			}
			int code = connection.getResponseCode();
			connection.disconnect();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("the stats server answered " + code);
			}
		} catch (IOException e) {
			plugin.getLogger().warning("Could not submit the stats of " + plugin.getName() + ": " + e);
		}
	}
}
