/*
 * A Bukkit plugin that registers itself as the listener for player login and join events and
 * handles the face, nv and cloak commands. A login broadcasts a connecting notice, and a join
 * strips invisibility and night vision from the player. The face command plays a sound or visual
 * effect at the sender's location and broadcasts a line chosen by its first argument. The nv and
 * cloak commands toggle long-lasting night-vision and invisibility effects, which the join handler
 * later clears, so these parts are linked through the effects stored on the player.
 */
package com.live.terecraft;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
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

public class Faceharm extends JavaPlugin implements Listener{
	public void onEnable(){
		getLogger().info("Faceharm by Tobrivex has Been Successfully Enabled!");
		// Registering this instance as its own listener is what makes onConnect and onJoin run;
		// without this call the annotated handlers are never invoked.
		getServer().getPluginManager().registerEvents(this, this);
		// If creating or starting the stats object throws IOException, the error is printed to
		// standard output and enabling carries on, so the listener registered above stays active.
		try{
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e){
			System.out.println("Error Submitting PluginMetrics Stats!");
		}
		getLogger().info("Listening Events for Players Registered and Enabled Successfully.");
	}

public void onDisable(){
		getLogger().info("Listening Events for Players has Stopped.");
		getLogger().info("Faceharm by Tobrivex has Shut Down Successfully!");
    }
 
	/**
	 * This runs at login, before the player has joined, and the broadcast does not depend on the
	 * login result held by the event.
	 */
	@EventHandler(priority=EventPriority.HIGH)
    public void onConnect(PlayerLoginEvent e){
		Player player = e.getPlayer();
		Bukkit.broadcastMessage(ChatColor.RED + player.getDisplayName() + ChatColor.YELLOW + " is connecting...");
}
	@EventHandler(priority=EventPriority.HIGH)
	public void onJoin(PlayerJoinEvent playerjoin){
	Player player = playerjoin.getPlayer();
	
	// The toggles below apply effects of 1000000 ticks, so a player rejoining would still carry
	// them; any invisibility is removed here, whatever its source.
	if(player.hasPotionEffect(PotionEffectType.INVISIBILITY)){
		player.removePotionEffect(PotionEffectType.INVISIBILITY);
		player.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " cloak" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
}
	
	// Night vision is checked separately from invisibility, so a player who had both gets two
	// messages.
	if(player.hasPotionEffect(PotionEffectType.NIGHT_VISION)){
		player.removePotionEffect(PotionEffectType.NIGHT_VISION);
		player.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " night-vision" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
}
}
/**
 * Every handled path returns true, so Bukkit only falls back to the command's usage text when
 * false is returned at the end.
 */
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	// This branch compares the typed label, while nv and cloak compare the registered command
	// name.
	if (label.equalsIgnoreCase("face")){
        // With no argument, any sender, console included, gets the option list; only the
        // sub-commands require a player.
        if (args.length == 0){
            sender.sendMessage(ChatColor.YELLOW + "You have the following options to harm your face with: \n" + ChatColor.DARK_PURPLE + "nail" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "car" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "palm" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "desk" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "nuke" + ChatColor.YELLOW + ", "  + ChatColor.DARK_PURPLE + "/0" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "shark" + ChatColor.YELLOW + ", and " + ChatColor.DARK_PURPLE + "cat" + ChatColor.YELLOW + ".");
            return true;
        }else{
        	// Every sub-command below acts on the sender as a player, so any other sender is refused.
        	if (!(sender instanceof Player)) {
        		sender.sendMessage("[Faceharm] This command can only be run by a player.");
        		return true;
        	}
        	// Only args[0] is matched, case-insensitively, and extra arguments are ignored; each
        	// option returns at once, and since the names are distinct the order of checks does
        	// not change the result.
        	if(args[0].equalsIgnoreCase("nail")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();
        		// The player is looked up again by name to reach its world; a sound played through
        		// the world is heard by nearby players, not just the sender.
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ARROW_HIT, 1, 0);
        		
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.HURT_FLESH, 1, 0);
            	
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName()+ ChatColor.YELLOW + " has implanted their face into a nail dipped in acid.");
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("car")){
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();

        		// This overload takes the effect data and then a radius, both given as plain ints
        		// here.
        		Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);

        		Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.POTION_BREAK, 1, 0);
        		
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.GLASS, 1, 0);
        		
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has smashed their face through a car window.");
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("palm")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.SHOOT_ARROW, 1, 0);
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName()+ ChatColor.YELLOW + " has facepalmed so hard, their palm is now a part of their face.");
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("desk")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();
        		Bukkit.getPlayer(playername).getWorld().playEffect(location, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
        		
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.HURT_FLESH, 1, 0);
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has destroyed their desk with the impact of their rapidly plummeting face.");
            	return true;
        	}
        	if(args[0].equalsIgnoreCase("nuke")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();

        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.EXPLODE, 1, 0);
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has literally nuked their own face..." );
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("/0")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();
        		
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.ENDERDRAGON_DEATH, 1, 0);
        		
            	// The display name is inserted twice, once as subject and once in the farewell.
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has done the impossible, and divided their face by 0. Goodbye " + ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + "." );
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("shark")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();

        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.WITHER_SPAWN, 1, 0);
        		
        		
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " had their face eaten off by a shark.");
            	return true;
        	}
        	
        	if(args[0].equalsIgnoreCase("cat")){
        		
        		final Player player = (Player) sender;
        		final Location location = player.getLocation();
        		final String playername = player.getName();
        		
        		Bukkit.getPlayer(playername).getWorld().playSound(location, Sound.CAT_HISS, 1, 0);
        		
        		
            	Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has had their face mauled by a cat. *hiss*.");
            	return true;
        	}
        	 // Reached only when args[0] matched none of the options; the instanceof check above
        	 // guarantees this cast succeeds.
        	 final Player player = (Player) sender;
        	 player.sendMessage(ChatColor.RED + "Error, '" + ChatColor.BOLD + ChatColor.GOLD + args[0] + ChatColor.RED + "' is not a valid argument. Type /face for all possible arguments.");
             return true;
        }

}if(cmd.getName().equalsIgnoreCase("nv")){
    if (!(sender instanceof Player)) {
        sender.sendMessage("[Faceharm] This command can only be run by a player.");
        return true;
    }
    final Player player = (Player) sender;

	// The toggle looks only at whether night vision is present, so an effect from any other source
	// is also switched off here.
	if(player.hasPotionEffect(PotionEffectType.NIGHT_VISION)){
		player.removePotionEffect(PotionEffectType.NIGHT_VISION);
		player.sendMessage(ChatColor.BLUE + "Night-Vision Disabled.");
		return true;
}else{
	// 1000000 ticks is about 13.9 hours at 20 ticks per second; amplifier 1 means level II, and
	// passing true forces this effect to replace any existing one.
	player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 1), true);
	player.sendMessage(ChatColor.BLUE  + "Night-Vision Enabled.");
    return true;
}

}else if(cmd.getName().equalsIgnoreCase("cloak")){
    if (!(sender instanceof Player)) {
        sender.sendMessage("[Faceharm] This command can only be run by a player.");
        return true;
    }
    Player player = (Player) sender;

	// Same toggle pattern as nv: an existing invisibility effect of any origin is removed,
	// otherwise one is added.
	if(player.hasPotionEffect(PotionEffectType.INVISIBILITY)){
		player.removePotionEffect(PotionEffectType.INVISIBILITY);
		player.sendMessage(ChatColor.BLUE + "Stealth-Mode Disabled.");
		return true;
}else{
	// Uses the same 1000000-tick duration, amplifier and forced replacement as nv, so the join
	// handler is what clears it after a reconnect.
	player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1), true);
	player.sendMessage(ChatColor.BLUE  + "Stealth-Mode Engaged.");
    return true;
}
//return False if no commands detected.
    }
	// Returning false makes Bukkit send the command's usage message to the sender.
	return false;
}
}
