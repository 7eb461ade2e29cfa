/* Stand-in of a Bukkit server, written from the plugins' calls: it loads plugin jars and plays the
 * logins, joins and commands typed on standard input, printing what a server would show. */
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * The server, its plugin manager and its scheduler. Input lines: join NAME [X Y Z], quit NAME,
 * as NAME LINE, stop; any other line is a console command.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

	private final File pluginsFolder;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<RegisteredHandler> handlers = new ArrayList<>();
	private final Map<String, Human> players = new HashMap<>();
	private final Set<Human> online = new LinkedHashSet<>();
	private final World world = new Overworld();
	private final CommandSender console = new Console();
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2, task -> {
		Thread thread = new Thread(task, "scheduler");
		thread.setDaemon(true);
		return thread;
	});

	public StandInServer(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	/**
	 * Starts the plugin jars named as arguments, with plugins/ under the working directory.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"));
		server.start(args);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null && server.handle(line)) {
			// Each line is handled as it comes.
		}
		server.stop();
	}

	/**
	 * Starts the jar, handles the lines, stops, and returns the lines printed meanwhile.
	 */
	public static List<String> session(File pluginsFolder, String jar, String... lines) throws Exception {
		PrintStream standardOut = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			StandInServer server = new StandInServer(pluginsFolder);
			server.start(jar);
			for (String line : lines) {
				if (!server.handle(line)) {
					break;
				}
			}
			server.stop();
		} finally {
			System.setOut(standardOut);
		}
		return Arrays.asList(printed.toString("UTF-8").split("\\R"));
	}

	/**
	 * Loads each jar in its own class loader, as plugin.yml says, then enables each plugin.
	 */
	@SuppressWarnings("unchecked")
	public void start(String... jars) throws Exception {
		for (String jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, getClass().getClassLoader());
			Map<String, Object> description;
			try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
				description = new Yaml().load(stream);
			}
			String name = String.valueOf(description.get("name"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
			plugin.init(this, new PluginDescriptionFile(name, String.valueOf(description.get("version"))), new File(pluginsFolder, name), loader, logger(name));
			Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
			if (declared != null) {
				for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
					Map<String, Object> properties = entry.getValue() == null ? new HashMap<String, Object>() : entry.getValue();
					PluginCommand command = new PluginCommand(entry.getKey(), plugin, properties.get("usage"));
					commands.put(entry.getKey().toLowerCase(), command);
					Object aliases = properties.get("aliases");
					for (Object alias : aliases instanceof List ? (List<?>) aliases : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
						commands.put(String.valueOf(alias).toLowerCase(), command);
					}
				}
			}
			plugins.add(plugin);
		}
		// Plugins are enabled in the order the jars were given, whereas a Bukkit server orders
		// them by the depend and softdepend lists of plugin.yml.
		for (JavaPlugin plugin : plugins) {
			plugin.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
		}
	}

	/**
	 * Handles one input line; false when it is stop.
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join") && words.length > 1) {
			join(words);
		} else if (words[0].equals("quit") && words.length > 1) {
			// Quitting only takes the player out of the online set and fires no event, whereas a
			// Bukkit server fires PlayerQuitEvent.
			online.remove(players.get(words[1]));
		} else if (words[0].equals("as") && words.length > 2) {
			Human player = players.get(words[1]);
			if (player == null || !online.contains(player)) {
				print(words[1] + " is not online");
			} else {
				command(player, line.trim().split(" +", 3)[2]);
			}
		} else if (!words[0].isEmpty()) {
			command(console, line.trim());
		}
		return true;
	}

	/**
	 * Disables each plugin and cancels the periodic tasks; one already due runs first.
	 */
	public void stop() throws InterruptedException {
		for (JavaPlugin plugin : plugins) {
			plugin.getLogger().info("Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
			plugin.onDisable();
		}
		// By the executor's default policy, shutdown cancels the periodic runs but still runs each
		// pending first run when its delay ends, and awaitTermination waits up to 30 seconds for
		// that; a Bukkit server instead cancels a plugin's tasks as it disables the plugin.
		scheduler.shutdown();
		scheduler.awaitTermination(30, TimeUnit.SECONDS);
	}

	private void join(String[] words) {
		Human player = players.get(words[1]);
		if (player == null) {
			player = new Human(words[1]);
			players.put(words[1], player);
		}
		player.location = words.length > 4 ? new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])) : new Location(world, 0, 64, 0);
		call(new PlayerLoginEvent(player));
		online.add(player);
		call(new PlayerJoinEvent(player));
	}

	private void command(CommandSender sender, String line) {
		String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			if (!command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				for (String usage : command.usage.replace("<command>", words[0]).split("\n")) {
					sender.sendMessage(usage);
				}
			}
		} catch (Throwable e) {
			sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			print("[SEVERE] " + e);
		}
	}

	private void call(Event event) {
		for (RegisteredHandler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
				}
			}
		}
	}

	/**
	 * Prints a line, its colour codes removed.
	 */
	static void print(String text) {
		System.out.println(text.replaceAll("\u00A7.", ""));
	}

	private static Logger logger(final String name) {
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		return logger;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// getMethods sees only public methods, inherited ones included, so a non-public handler is
		// never called here, while a Bukkit server also registers the non-public methods declared
		// by the listener's class.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterTypes().length == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new RegisteredHandler(annotation.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.priority));
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		// The first run is a task of its own, so that one already due when the server stops still runs.
		scheduler.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
		scheduler.scheduleAtFixedRate(task, (delay + period) * 50, period * 50, TimeUnit.MILLISECONDS);
		// The plugin argument is ignored and the returned task offers nothing to cancel it, so the
		// runs go on until stop, unlike Bukkit, where a task can be cancelled and is tied to its
		// plugin.
		return new BukkitTask() {
		};
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public Player getPlayer(String name) {
		Human found = null;
		for (Human player : online) {
			if (player.name.equalsIgnoreCase(name)) {
				return player;
			}
			if (player.name.toLowerCase().startsWith(name.toLowerCase()) && (found == null || player.name.length() < found.name.length())) {
				found = player;
			}
		}
		return found;
	}

	@Override
	public int broadcastMessage(String message) {
		// Prints one line and calls no player's sendMessage, whereas a Bukkit server delivers the
		// message to the online players; the count returned is the number of online players.
		print("[broadcast] " + message);
		return online.size();
	}

	@Override
	public String getVersion() {
		return "stand-in (MC: 1.7.10)";
	}

	private static final class RegisteredHandler {

		private final EventPriority priority;
		private final Listener listener;
		private final Method method;

		private RegisteredHandler(EventPriority priority, Listener listener, Method method) {
			this.priority = priority;
			this.listener = listener;
			this.method = method;
		}
	}

	private static final class PluginCommand extends Command {

		private final JavaPlugin plugin;
		private final String usage;

		private PluginCommand(String name, JavaPlugin plugin, Object usage) {
			super(name);
			this.plugin = plugin;
			this.usage = usage == null ? "/" + name : String.valueOf(usage);
		}
	}

	private final class Console implements CommandSender {

		@Override
		public void sendMessage(String message) {
			print("[to CONSOLE] " + message);
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	}

	/**
	 * A player; known players keep their potion effects while offline.
	 */
	private final class Human implements Player {

		private final String name;
		private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
		private Location location;

		private Human(String name) {
			this.name = name;
		}

		@Override
		public void sendMessage(String message) {
			print("[to " + name + "] " + message);
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public String getDisplayName() {
			return name;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public boolean hasPotionEffect(PotionEffectType type) {
			return effects.containsKey(type);
		}

		@Override
		public void removePotionEffect(PotionEffectType type) {
			PotionEffect effect = effects.remove(type);
			if (effect != null) {
				print("[potion] " + name + " lost " + describe(effect));
			}
		}

		@Override
		public boolean addPotionEffect(PotionEffect effect, boolean force) {
			if (!force && effects.containsKey(effect.getType())) {
				return false;
			}
			effects.put(effect.getType(), effect);
			print("[potion] " + name + " got " + describe(effect));
			return true;
		}

		private String describe(PotionEffect effect) {
			return effect.getType().getName() + " duration " + effect.getDuration() + " amplifier " + effect.getAmplifier();
		}
	}

	private static final class Overworld implements World {

		@Override
		public String getName() {
			return "world";
		}

		@Override
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			print("[sound] " + sound + " in " + at(location) + " volume " + volume + " pitch " + pitch);
		}

		@Override
		public void playEffect(Location location, Effect effect, int data, int radius) {
			print("[effect] " + effect + " in " + at(location) + " data " + data + " radius " + radius);
		}

		private static String at(Location location) {
			return location.getWorld().getName() + " at " + location.getX() + " " + location.getY() + " " + location.getZ();
		}
	}
}
