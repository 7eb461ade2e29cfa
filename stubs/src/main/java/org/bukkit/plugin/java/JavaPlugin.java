/* Stand-in of the Bukkit 1.7.10 API, written from the plugins' calls; a real server brings its own. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * A plugin's main class. Its config is plugins/NAME/config.yml, read over the jar's config.yml as
 * defaults.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader classLoader;
	private Logger logger;
	private FileConfiguration config;

	/**
	 * Called by the stand-in server, in place of a server's plugin loader, before onEnable.
	 */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader, Logger logger) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		this.logger = logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			URL defaults = classLoader.findResource("config.yml");
			if (defaults != null) {
				try (InputStream stream = defaults.openStream()) {
					config.setDefaults(YamlConfiguration.loadConfiguration(stream));
				} catch (IOException e) {
					logger.severe("Cannot load the default config.yml: " + e);
				}
			}
		}
		return config;
	}

	/**
	 * Writes the jar's config.yml to the data folder, unless a file is already there.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream stream = classLoader.findResource("config.yml").openStream()) {
			Files.copy(stream, file.toPath());
		} catch (IOException e) {
			logger.severe("Could not save config.yml to " + file + ": " + e);
		}
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}
}
