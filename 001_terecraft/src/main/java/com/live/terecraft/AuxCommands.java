/*
 * Bukkit plugin that lets players toggle night vision and invisibility with the nv and cloak
 * commands, and optionally announces players as they log in. onEnable registers the plugin as its
 * own event listener, starts Metrics and writes the default config.yml if none exists. Each
 * handler reads its on/off flag from the config at the moment it runs. onJoin strips both effects
 * when a player joins, so a toggled effect lasts only for the session it was turned on in.
 */
package com.live.terecraft;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AuxCommands extends JavaPlugin implements Listener
{
	@Override
	public void onEnable()
	{
		getLogger().info("AuxCommands by ExampleDev has Been Successfully Enabled!");
		// Registering this plugin as the listener is what makes onConnect and onJoin receive
		// events; without it neither handler fires.
		getServer().getPluginManager().registerEvents(this, this);
		try
		{
			// A Metrics IOException only prints a line, and enabling carries on.
			Metrics metrics = new Metrics(this);
			metrics.start();
		}
		catch (IOException e)
		{
			System.out.println("Error Submitting Metrics Stats!");
		}
		getLogger().info("Listening Events for Players Registered and Enabled Successfully.");
		File file = new File(getDataFolder(), "config.yml");
		// The file is checked first so the notice prints only when no config.yml existed and the
		// bundled default is written.
		if(!file.exists())
		{
			saveDefaultConfig();
			System.out.println("[AuxCommands] AuxCommands configuration file not found, generating the default one for you.");
		}
	}
	@Override
	public void onDisable()
	{
		getLogger().info("Listening events for players has stopped.");
		getLogger().info("AuxCommands by ExampleDev has shut down successfully.");
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onConnect(PlayerLoginEvent event)
	{
		// getBoolean yields false for a missing key, so the broadcast stays off unless the config
		// enables it.
		if(getConfig().getBoolean("enable-player-connecting-notification"))
		{
			Player player = event.getPlayer();
			Bukkit.broadcastMessage(ChatColor.RED + player.getDisplayName() + ChatColor.YELLOW + " is connecting...");
		}
	}
	@EventHandler(priority = EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent event)
	{
		Player player = event.getPlayer();
		// Effects survive logging out, so both are removed here on join, each with its own message
		// to the player.
		if(player.hasPotionEffect(PotionEffectType.INVISIBILITY))
		{
			player.removePotionEffect(PotionEffectType.INVISIBILITY);
			player.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " cloak" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
		}
		if(player.hasPotionEffect(PotionEffectType.NIGHT_VISION))
		{
			player.removePotionEffect(PotionEffectType.NIGHT_VISION);
			player.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " night-vision" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Names are matched case-insensitively; every branch for a known command returns true, and
		// only unknown names fall through to false.
		if(cmd.getName().equalsIgnoreCase("nv"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage("[AuxCommands] This command can only be run by a player.");
				return true;
			}
			else
			{
				if(getConfig().getBoolean("enable-night-vision"))
				{
					Player player = (Player) sender;
					// The current effect decides the toggle, so a night-vision effect from any
					// other source is also removed by this command.
					if(!player.hasPotionEffect(PotionEffectType.NIGHT_VISION))
					{
						// 1000000 ticks at 20 ticks per second is 50000 seconds, about 13.9 hours;
						// amplifier 1 is level II, and the true flag forces it over any existing
						// effect.
						PotionEffect effect = new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 1);
						player.addPotionEffect(effect, true);
						player.sendMessage(ChatColor.BLUE + "Night-Vision Enabled.");
						return true;
					}
					else
					{
						player.removePotionEffect(PotionEffectType.NIGHT_VISION);
						player.sendMessage(ChatColor.BLUE + "Night-Vision Disabled.");
						return true;
					}
				}
				else
				{
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[AuxCommands] Sorry, but night-vision is disabled in the configuration file.");
					return true;
				}
			}
		}
		else if(cmd.getName().equalsIgnoreCase("cloak"))
		{
			if(!(sender instanceof Player))
			{
				sender.sendMessage("[AuxCommands] This command can only be run by a player.");
				return true;
			}
			else
			{
				if(getConfig().getBoolean("enable-cloak"))
				{
					Player player = (Player) sender;
					if(!player.hasPotionEffect(PotionEffectType.INVISIBILITY))
					{
						// Uses the same duration, amplifier and forced replace as night vision,
						// for invisibility.
						PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1);
						player.addPotionEffect(effect, true);
						player.sendMessage(ChatColor.BLUE + "Stealth-Mode Engaged.");
						return true;
					}
					else
					{
						player.removePotionEffect(PotionEffectType.INVISIBILITY);
						player.sendMessage(ChatColor.BLUE + "Stealth-Mode Disabled.");
						return true;
					}
				}
				else
				{
					Player player = (Player) sender;
					player.sendMessage(ChatColor.RED + "[AuxCommands] Sorry, but cloak is disabled in the configuration file.");
					return true;
				}
			}
		}
		// Returning false makes Bukkit show the command's usage message.
		return false;
	}
}
