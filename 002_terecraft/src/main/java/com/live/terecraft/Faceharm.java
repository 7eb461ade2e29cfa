/*
 * A Bukkit plugin that answers chat commands with sounds, particle effects and server-wide
 * broadcasts, and toggles night vision and invisibility on the sender. onEnable registers this
 * same object as the event listener and writes the bundled config.yml to disk if none exists yet.
 * Every feature then reads its own boolean from that config on each call, so editing and reloading
 * the file changes behaviour without touching code. The join handler strips both potion effects,
 * which means effects granted by /nv and /cloak never carry over into a new session.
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Serves as both plugin and listener, so the event handlers below run on the same instance whose
 * getConfig() the command branches read.
 */
public class Faceharm extends JavaPlugin implements Listener {

    /**
     * Runs once when the server loads the plugin; the listener is registered before the config
     * file is checked, so a join or login arriving later always sees a config already on disk.
     */
    public void onEnable() {
        getLogger().info("Faceharm by Varnok has Been Successfully Enabled!");
        getServer().getPluginManager().registerEvents(this, this);
        // Constructing or starting Metrics can throw IOException; the catch only prints a line, so
        // a failure there never stops the rest of enabling.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            System.out.println("Error Submitting Metrics Stats!");
        }
        getLogger().info("Listening Events for Players Registered and Enabled Successfully.");
        // saveDefaultConfig copies the config.yml packed in the plugin jar into the data folder;
        // it runs only when the file is absent, so an admin's edited copy is never overwritten.
        File config = new File(this.getDataFolder(),"config.yml");
        if (!config.exists()) {
            saveDefaultConfig();
            System.out.println("[Faceharm] Faceharm configuration file not found, generating the default one for you.");
        }
    }

    public void onDisable() {
        getLogger().info("Listening Events for Players has Stopped.");
        getLogger().info("Faceharm by Varnok has Shut Down Successfully!");
    }

    /**
     * PlayerLoginEvent fires before the player is fully in the world and its result can still be a
     * refusal, so this broadcast can go out for a login that never completes.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onConnect(PlayerLoginEvent e) {
        // The flag is read fresh on every login, so a reloaded config takes effect for the next
        // connecting player.
        if (getConfig().getBoolean("enable-player-connecting-notification")) {
            Player p = e.getPlayer();
            Bukkit.broadcastMessage(ChatColor.RED + p.getDisplayName() + ChatColor.YELLOW +" is connecting...");
            return;
        } else {
            return;
        }
    }
    /**
     * Effects given by /nv and /cloak last about 13.9 hours and are kept with the player's data,
     * so this removes them on every join and tells the player why; each effect is checked and
     * removed on its own.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
            p.removePotionEffect(PotionEffectType.INVISIBILITY);
            p.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " cloak" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
        }
        if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
            p.removePotionEffect(PotionEffectType.NIGHT_VISION);
            p.sendMessage(ChatColor.BLUE + "Your" + ChatColor.RED + " night-vision" + ChatColor.BLUE + " was" + ChatColor.RED + " disabled" + ChatColor.BLUE + " because you had gone offline.");
        }
    }

    /**
     * Handles /face, /nv, /cloak and /slap; every recognised branch returns true so Bukkit prints
     * no usage text, and only an unknown command reaches the final false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // /face is matched on the label the sender typed, while the other three compare
        // cmd.getName(), the name the command was registered under.
        if(label.equalsIgnoreCase("face")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("[Faceharm] This command can only be run by a player.");
                return true;
            }
            // With no argument the sender only gets the list of options, then control falls
            // through to the return true at the end of this block.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.YELLOW + "You have the following options to harm your face with: \n" + ChatColor.DARK_PURPLE + "nail" + ChatColor.YELLOW + ", " + ChatColor.DARK_PURPLE + "car" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE +"palm" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "desk" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "nuke" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "/0" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "shark" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "cat" + ChatColor.YELLOW +", " + ChatColor.DARK_PURPLE + "furnace" + ChatColor.YELLOW +",\nand a " + ChatColor.DARK_PURPLE + "cactus" + ChatColor.YELLOW + ".");
            } else {
                // Each option follows the same pattern: its config key is the option word itself
                // (for example "nail" or "/0"), a false value sends the disabled message, and a
                // true value plays sounds or effects at the sender's location and broadcasts one
                // line to all players.
                if (args[0].equalsIgnoreCase("nail")) {
                    if (getConfig().getBoolean("nail")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        // Bukkit.getPlayer(playername) looks the sender up again by name only to
                        // reach its world; it resolves to the same player as the cast above, and
                        // sounds are played at that player's current location.
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.ARROW_HIT, 1.0F, 0.0F);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.HURT_FLESH, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has implanted their face into a nail dipped in acid.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("car")) {
                    if (getConfig().getBoolean("car")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        // playEffect takes the location, the effect and a data value of 0; both
                        // effects and the sound below are emitted at the same spot, so everyone
                        // nearby sees and hears the combination.
                        Bukkit.getPlayer(playername).getWorld().playEffect(l, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
                        Bukkit.getPlayer(playername).getWorld().playEffect(l, Effect.POTION_BREAK, 1, 0);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.GLASS, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has smashed their face through a car window.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("palm")) {
                    if (getConfig().getBoolean("palm")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.SHOOT_ARROW, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has facepalmed so hard, their palm is now a part of their face.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("desk")) {
                    if (getConfig().getBoolean("desk")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playEffect(l, Effect.ZOMBIE_DESTROY_DOOR, 1, 0);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.HURT_FLESH, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has destroyed their desk with the impact of their rapidly plummeting face.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("nuke")) {
                    if (getConfig().getBoolean("nuke")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.EXPLODE, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has literally nuked their own face...");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("/0")) {
                    // The key "/0" contains a slash, which YAML accepts as a plain key, so the
                    // config must spell it exactly that way for this option to be enabled.
                    if (getConfig().getBoolean("/0")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.ENDERDRAGON_DEATH, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has done the impossible, and divided their face by 0. Goodbye " + ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + ".");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("shark")) {
                    if (getConfig().getBoolean("shark")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.WITHER_SPAWN, 1.0F, 0.0F);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.ENDERDRAGON_GROWL, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " had their face eaten off by a shark.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("cat")) {
                    if (getConfig().getBoolean("cat")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.CAT_HISS, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has had their face mauled by a cat. *hiss*.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("cactus")) {
                    if (getConfig().getBoolean("cactus")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.CREEPER_DEATH, 1.0F, 0.0F);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.HURT_FLESH, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has rubbed their face down a giant cactus.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("furnace")) {
                    if (getConfig().getBoolean("furnace")) {
                        Player player = (Player) sender;
                        Location l = player.getLocation();
                        String playername = player.getName();
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.FIRE_IGNITE, 1.0F, 0.0F);
                        Bukkit.getPlayer(playername).getWorld().playSound(l, Sound.FIRE, 1.0F, 0.0F);
                        Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has buried their face in a scolding hot furnace.");
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.RED + "[Faceharm] This face-harming option is disabled in the configuration.");
                        return true;
                    }
                } else {
                    // The cast holds because non-player senders already returned above; the
                    // unknown word is echoed back in gold so the player can see the typo.
                    Player player = (Player) sender;
                    player.sendMessage(ChatColor.RED +"[Faceharm] Error, '" + ChatColor.BOLD + ChatColor.GOLD + args[0] + ChatColor.RED + "' is not a valid argument. Type /face for all possible arguments.");
                    return true;
                }
            }
            // Reached only from the no-argument case, since every branch of the else returns on
            // its own.
            return true;
        }
        // Like /cloak, /nv is a toggle: if the effect is present it is removed, otherwise it is
        // added, so running it twice returns the player to where they started.
        if (cmd.getName().equalsIgnoreCase("nv")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("[Faceharm] This command can only be run by a player.");
                return true;
            }
            // When enable-night-vision reads false the player gets a refusal and no effect is
            // added or removed, even one already active.
            if (getConfig().getBoolean("enable-night-vision")) {
                Player player = (Player) sender;
                if (player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                    player.sendMessage(ChatColor.BLUE + "Night-Vision Disabled.");
                    return true;
                } else {
                    // 1,000,000 ticks at 20 ticks per second is 50,000 seconds, about 13.9 hours;
                    // amplifier 1 is level II, and the true flag forces the new effect to replace
                    // any existing one.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000, 1), true);
                    player.sendMessage(ChatColor.BLUE + "Night-Vision Enabled.");
                    return true;
                }
            } else {
                Player player = (Player) sender;
                player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /nv is disabled in the configuration file.");
                return true;
            }
        }
        if (cmd.getName().equalsIgnoreCase("cloak")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("[Faceharm] This command can only be run by a player.");
                return true;
            }
            // Same toggle logic as /nv, gated on the enable-cloak key; the invisibility effect
            // uses the same duration, level and force flag.
            if (getConfig().getBoolean("enable-cloak")) {
                Player player = (Player) sender;
                if (player.hasPotionEffect(PotionEffectType.INVISIBILITY)) {
                    player.removePotionEffect(PotionEffectType.INVISIBILITY);
                    player.sendMessage(ChatColor.BLUE + "Stealth-Mode Disabled.");
                    return true;
                } else {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1), true);
                    player.sendMessage(ChatColor.BLUE + "Stealth-Mode Engaged.");
                    return true;
                }
            } else {
                Player player = (Player) sender;
                player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /cloak is disabled in the configuration file.");
                return true;
            }
        }
        if (cmd.getName().equalsIgnoreCase("slap")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("[Faceharm] This command can only be run by a player.");
                return true;
            }
            // The config gate is checked before the argument count, so with slapping disabled even
            // a bare /slap gets the disabled message rather than the prompt for a name.
            if (getConfig().getBoolean("slap-player")) {
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.RED + "Please enter a player to slap after /slap.");
                    return true;
                } else {
                    Player player = (Player) sender;
                    // getPlayer returns null when no online player matches the name, which is the
                    // only case answered with the not-online message; offline or mistyped names
                    // end there.
                    Player target = sender.getServer().getPlayer(args[0]);
                    if (target == null) {
                        sender.sendMessage(ChatColor.GOLD + args[0] + ChatColor.RED + " is not online to slap!");
                        return true;
                    }
                    Location l = target.getLocation();
                    // The sound plays at the target's location rather than the sender's, so it is
                    // heard around the slapped player; the broadcast names both players, and a
                    // player can name themselves as the target.
                    Bukkit.getPlayer(args[0]).getWorld().playSound(l, Sound.ENDERDRAGON_WINGS, 1.0F, 0.0F);
                    Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + player.getDisplayName() + ChatColor.YELLOW + " has slapped " + ChatColor.DARK_PURPLE + target.getDisplayName() + ChatColor.YELLOW + ".");
                    return true;
                }
            } else {
                Player player = (Player) sender;
                player.sendMessage(ChatColor.RED + "[Faceharm] Sorry, but /slap is disabled in the configuration file.");
                return true;
            }
        }
        // Only commands that match none of the four names get here; returning false lets Bukkit
        // show the command's usage message.
        return false;
    }

}
