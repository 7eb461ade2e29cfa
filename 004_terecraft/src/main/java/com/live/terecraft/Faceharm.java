/*
 * Runs a Bukkit plugin that answers joke chat commands. /face with one keyword plays sounds or
 * effects at the sender's location and broadcasts a line about it. /slap, /huehue, /lego and /hug
 * do the same at the location of a named online player. onEnable registers the object as a
 * listener, starts Metrics and writes the bundled config.yml if none exists on disk. onCommand
 * then reads one boolean per option from that config on every call, so each option can be switched
 * off without a restart of this code path, and only an unrecognised command falls through to
 * false.
 */
package com.live.terecraft;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin entry point and its own listener; it declares no fields, so every
 * per-option switch lives in the config reached through getConfig.
 */
public class Faceharm extends JavaPlugin implements Listener {

	@Override
	public void onEnable() { 

		this.getLogger().info("Faceharm by Harlowe has been enabled successfully!");
		// The same object is passed twice because registerEvents takes the listener and the owning
		// plugin as separate arguments.
		this.getServer().getPluginManager().registerEvents(this, this);

		try {

			// Metrics is built from this plugin and then started; an IOException from either step
			// is caught below, so a failure only prints one line and enabling carries on to the
			// config step.
			Metrics metrics = new Metrics(this);
			metrics.start();

		}

		catch (IOException e) {

			// This goes to standard output rather than through getLogger(), unlike the other
			// startup messages.
			System.out.println("Error Submitting Metrics Stats!");

		}

		this.getLogger().info("Listening Events for Players Registered and Enabled Successfully.");

		// The data folder is checked directly, so the notice below prints only when config.yml is
		// absent; saveDefaultConfig copies the bundled file there, and an existing file with edits
		// is left untouched because this branch is skipped.
		if (!new File(getDataFolder(), "config.yml").exists()) {
			saveDefaultConfig();
			System.out.println("[Faceharm] Faceharm configuration file not found, generating the default one for you.");
		}

	}
	/**
	 * Only logs; the class keeps no state of its own and never calls saveConfig, so nothing needs
	 * to be written back on shutdown.
	 */
	@Override
	public void onDisable() {

		this.getLogger().info("Listening events for players have stopped.");
		this.getLogger().info("Faceharm by Harlowe has shut down successfully.");
	}

	/**
	 * The /face branch is matched on label, the word actually typed, while the other four are
	 * matched on cmd.getName(), the registered name. Every handled path returns true, so Bukkit's
	 * usage text appears only for a command none of the branches recognise.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, 
			String[] args) {

		if(label.equalsIgnoreCase("face")) {

			// Each command checks for a Player sender first, because the keyword branches cast
			// sender to Player and read its location and world.
			if(sender instanceof Player){

				// With no keyword the sender gets the option list instead of an error; the text
				// alternates purple option names with yellow separators and breaks onto a second
				// line before feels.
				if(args.length==0)
				{
					sender.sendMessage(ChatColor.YELLOW + "You have the following options to harm your face with: \n" + ChatColor.DARK_PURPLE + "nail" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "car" 
							+ ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "palm" 
							+ ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "desk" + ChatColor.YELLOW 
							+ ", " + ChatColor.DARK_PURPLE + "nuke" + ChatColor.YELLOW + ", " + 
							ChatColor.DARK_PURPLE + "/0" + 
							ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "shark" + ChatColor.YELLOW + 
							", " + ChatColor.DARK_PURPLE + "cat" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + 
							"furnace" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "cactus" + ChatColor.YELLOW 
							+ ",\n " + ChatColor.DARK_PURPLE + "feels" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE 
							+ "doge" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "singularity" + ChatColor.YELLOW 
							+ ", " + ChatColor.DARK_PURPLE + "batman" + ChatColor.YELLOW + ", and " + ChatColor.DARK_PURPLE 
							+ "lightning" + ChatColor.YELLOW + ".");

					return true;	

				}

				// Each keyword branch below follows one pattern: compare args[0] ignoring case,
				// read the boolean stored under the same key, then either play sounds at the
				// sender and broadcast, or tell only the sender the option is off. Every branch
				// returns, so at most one runs per call.
				if (args[0].equalsIgnoreCase("nail")) {
					// getBoolean gives false for a key found neither in the file nor in the
					// defaults, so a config missing an option's key disables that option.
					if(this.getConfig().getBoolean("nail") == true) {

						// This cast cannot fail because the instanceof check above already passed.
						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						// The sender is looked up again by name to reach their world; the sound
						// plays at the location captured above, so players near the sender hear
						// it, while the broadcast reaches every online player.
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ARROW_HIT, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.HURT_FLESH, 1, 0);
						// getDisplayName is used rather than getName, so the broadcast shows
						// whatever display name the player currently carries.
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has implanted their face into a nail dipped in acid.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("car")) {
					if(this.getConfig().getBoolean("car") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						// Two visual effects and one sound are layered at the same spot; the
						// trailing 1 and 0 go to World.playEffect as its data and radius
						// arguments.
						Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.POTION_BREAK, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.GLASS, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " has smashed their face through a car window.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("palm")) {
					if(this.getConfig().getBoolean("palm") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.SHOOT_ARROW, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() +
								ChatColor.YELLOW + " has facepalmed so hard, their palm is now a part of their face.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("desk")) {
					if(this.getConfig().getBoolean("desk") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location,Sound.HURT_FLESH, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has destroyed their desk with the impact of their rapidly plummeting face.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				// This branch and singularity reuse sounds from other branches: nuke shares
				// EXPLODE with skyrim, and singularity shares ENDERDRAGON_DEATH with /0.
				if (args[0].equalsIgnoreCase("nuke")) {
					if(this.getConfig().getBoolean("nuke") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.EXPLODE, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " has literally nuked their own face...");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				// The keyword and its config key both contain a slash, so the config entry for
				// this option must be written exactly as /0.
				if (args[0].equalsIgnoreCase("/0")) {
					if(this.getConfig().getBoolean("/0") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENDERDRAGON_DEATH, 1, 0);
						// The display name is inserted twice, once as the subject and again in the
						// closing goodbye.
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW +
								" has done the impossible, and divided their face by 0. Goodbye " +
								ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + ".");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				// Two sounds are played back to back at the same location, so players nearby hear
				// them together.
				if (args[0].equalsIgnoreCase("shark")) {
					if(this.getConfig().getBoolean("shark") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.WITHER_SPAWN, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENDERDRAGON_GROWL, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " had their face eaten off by a shark.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("cat")) {
					if(this.getConfig().getBoolean("cat") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.CAT_HISS, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has had their face mauled by a cat. *hiss*.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("cactus")) {
					if(this.getConfig().getBoolean("cactus") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.CREEPER_DEATH, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.HURT_FLESH,1,0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has rubbed their face down a giant cactus.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("furnace")) {
					if(this.getConfig().getBoolean("furnace") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.FIRE_IGNITE, 1, 0);
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.FIRE,1,0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has buried their face in a scalding hot furnace.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("feels")) {
					if(this.getConfig().getBoolean("feels") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.SUCCESSFUL_HIT, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has taken their face on a feels trip.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("doge")) {
					if(this.getConfig().getBoolean("doge") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.WOLF_BARK, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has had their face embraced by the ways of Doge. Wow, such face, many hurt.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				// This keyword has its own branch and config key like the others, but the usage
				// text above does not list it, so players reach it only by typing it.
				if (args[0].equalsIgnoreCase("skyrim")) {
					if(this.getConfig().getBoolean("skyrim") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.EXPLODE, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " has had their face Fus-Ro-Dah'd into oblivion.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("singularity")) {
					if(this.getConfig().getBoolean("singularity") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENDERDRAGON_DEATH, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
								" has had their face become one with the void.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("batman")) {
					if(this.getConfig().getBoolean("batman") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.VILLAGER_HAGGLE, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " has had Batman punch their face into oblivion.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				if (args[0].equalsIgnoreCase("lightning")) {
					if(this.getConfig().getBoolean("lightning") == true) {

						Player player = (Player) sender;
						Location location = player.getLocation();
						String playername = player.getName();
						Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.AMBIENCE_THUNDER, 1, 0);
						Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
								ChatColor.YELLOW + " has has their face melted off by Thor.");

						return true;	
					}

					else {

						sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
						return true;
					}
				}

				else {
					// Reached only when args[0] matched none of the keywords: this else hangs on
					// the lightning test, but every earlier branch returns, so falling past them
					// all means the word is unknown. The unknown word is echoed back in bold gold
					// so the player sees what was typed.
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[Faceharm] Error, '" + 
							ChatColor.BOLD + ChatColor.GOLD + args[0] + ChatColor.RED + "' is not a valid argument. Type /face for all possible arguments.");

					return true;
				}
			}

			else {

				// Console and other non-player senders end here for /face, before any keyword is
				// examined.
				sender.sendMessage("[Faceharm] This command can only be run by a player.");
				return true;
			}
		}


		// The remaining four commands share one shape: require a player sender, check a config
		// switch, require a name, resolve it to an online player, then play a sound at the
		// target's location and broadcast both display names. Their switch keys are named
		// differently, for example slap-player here versus huehue-enabled, step-lego and
		// hug-player below.
		if(cmd.getName().equalsIgnoreCase("slap")){ 

			if(sender instanceof Player){

				// The switch is checked before the argument count, so even /slap with no name
				// reports that it is disabled when it is off.
				if(this.getConfig().getBoolean("slap-player") == true) {

					// Only args[0] is read; any further words after the name are ignored.
					if(args.length==0)
					{

						sender.sendMessage(ChatColor.RED + "Please enter a player to slap after /slap.");
						return true;

					}

					Player player = (Player) sender;
					// A name matching no online player gives null, which the check below turns
					// into a message; nothing compares target with player, so a sender can name
					// themselves.
					Player target = player.getServer().getPlayer(args[0]);

					if (target == null) {

						sender.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is not online to slap!");
						return true;


					}

					// The sound is placed at the target's location, not the sender's, so it is
					// heard around the player being slapped even when the sender is far away.
					Location location = target.getLocation();
					// This repeats the same lookup that produced target. It runs only after the null
					// check above, so it is never reached for an offline name.
					Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.ENDERDRAGON_WINGS, 1, 0);
					Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
							" has slapped " + ChatColor.DARK_PURPLE + target.getDisplayName() + ChatColor.YELLOW + ".");
					return true;

				}
				else {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /slap is disabled in the configuration file.");
					return true;
				}	  

			}

			else {

				sender.sendMessage("[Faceharm] This command can only be run by a player.");
				return true;
			}

		}

		if(cmd.getName().equalsIgnoreCase("huehue")){ 

			if(sender instanceof Player){

				// Uses its own key, huehue-enabled, so turning off /slap has no effect on this
				// command.
				if(this.getConfig().getBoolean("huehue-enabled") == true) {

					if(args.length==0)
					{

						sender.sendMessage(ChatColor.RED + "Please enter a player after typing /huehue.");
						return true;

					}

					Player player = (Player) sender;
					Player target = player.getServer().getPlayer(args[0]);

					if (target == null) {

						sender.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is not online to huehuehue at!");
						return true;


					}

					Location location = target.getLocation();
					// Volume 6 is passed here where every other sound in this class uses 1.
					Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.VILLAGER_YES, 6, 0);
					Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW +
							" has huehuehuehue'd at " + ChatColor.DARK_PURPLE + target.getDisplayName() + ChatColor.YELLOW + ".");
					return true;

				}
				else {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /huehue is disabled in the configuration file.");
					return true;
				}	  

			}

			else {

				sender.sendMessage("[Faceharm] This command can only be run by a player.");
				return true;
			}

		}

		if (cmd.getName().equalsIgnoreCase("lego")) {

			if (sender instanceof Player) {

				// Controlled by the step-lego key; as with the other target commands, the sender
				// never needs to be near the target.
				if (this.getConfig().getBoolean("step-lego") == true) {

					if (args.length==0) {

						sender.sendMessage(ChatColor.RED + "Please enter a player name to force them to step on Lego.");
						return true;

					}

					Player player = (Player) sender;
					Player target = player.getServer().getPlayer(args[0]);

					if (target == null) {

						sender.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + 
								" is not online to force to step on Lego!");
						return true;
					}

					Location location = target.getLocation();
					// The sound plays at the target's position, so the target and players around
					// them hear it rather than the sender.
					Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.HORSE_ANGRY, 1, 0);
					Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + 
							ChatColor.YELLOW + " has forced " + ChatColor.DARK_PURPLE + target.getDisplayName() + ChatColor.YELLOW 
							+ " to step on Lego.");
					return true;
				}

				else {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /lego is disabled in the configuration file.");
					return true;
				}	  
			}

			else {

				sender.sendMessage("[Faceharm] This command can only be run by a player.");
				return true;
			}

		}

		if (cmd.getName().equalsIgnoreCase("hug")) {

			if (sender instanceof Player) {

				// Controlled by the hug-player key; a disabled switch answers the sender before
				// any name is checked.
				if (this.getConfig().getBoolean("hug-player") == true) {

					if (args.length==0) {

						sender.sendMessage(ChatColor.RED + "Please enter the name of the player you wish to hug.");
						return true;
					}

					Player player = (Player) sender;
					Player target = player.getServer().getPlayer(args[0]);

					if (target == null) {

						sender.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is not online to hug! :(");
						return true;
					}

					Location location = target.getLocation();
					// LEVEL_UP is played at the hugged player's location, following the same
					// lookup-then-play order as the other target commands.
					Bukkit.getPlayer(args[0]).getWorld().playSound(location, Sound.LEVEL_UP, 1, 0);
					Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + 
							" has hugged " + ChatColor.DARK_PURPLE + target.getDisplayName() + 
							ChatColor.YELLOW + ". How adorable.");
					return true;
				}
				else {
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /hug is disabled in the configuration file.");
					return true;


				}	  
			}

			else 
			{

				sender.sendMessage("[Faceharm] This command can only be run by a player.");
				return true;
			}
		}


		// Reached only when the label is not face and the registered name matches none of the four
		// getName checks; returning false makes Bukkit send the command's usage text from
		// plugin.yml.
		return false; 

	}

}
