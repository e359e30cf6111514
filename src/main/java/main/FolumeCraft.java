/*
 * Bukkit plugin main class: on enable it loads a word list from blacklist.txt, writes default
 * message texts into config.yml and creates the event listeners, then handles player commands in
 * one onCommand method. Each command is matched by name and, for most, a permission node. ci and
 * warning are handed to separate command objects; the rest run inline. The inline commands change
 * the potion effects, visibility, health, location, inventory or connection of online players, and
 * reply mostly with texts read from the config keys that loadConfig sets.
 */
package main;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import main.commands.CommandWARNING;
import main.commands.commandCI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FolumeCraft extends JavaPlugin {
	// Warning System
	// Blecklist-System

	public ArrayList<String> blacklist = new ArrayList<String>();

	/**
	 * The order matters: the blacklist is read first, then config defaults are written, and only
	 * then are the listeners created. Any event handler that reads a config key therefore finds at
	 * least the default text.
	 */
	@Override public void onEnable() {

		// Load BlackList
		File file = new File(this.getDataFolder(), "blacklist.txt");
		try {
			Scanner s = new Scanner(file);
			while (s.hasNextLine()) {
				blacklist.add(s.nextLine());
			}
			s.close();
			System.out.println("Loaded Blacklist: " + blacklist.size() + " words loaded!");
		} catch (FileNotFoundException e) {
			// A missing file is only reported; enabling carries on with an empty blacklist.
			System.err.println("Fehler: " + e.getMessage());
		}
		// Listeners read config keys such as Config.commands.player.leave, so defaults must exist
		// before registerEvent runs.
		loadConfig();
		registerEvent();
		PluginDescriptionFile descFile = this.getDescription();
		System.out.println("[FolumeCraft v]" + this.getDescription() + " enabled!");
		System.out.println("[FolumeCraft] Version: " + descFile.getVersion());
		System.out.println("[FolumeCraft] Updatet to version: " + descFile.getVersion() + " . This version is for Bukkit 1.5.1 Servers.");
	}

	@Override public void onDisable() {
		System.out.println("[FolumeCraft v]" + this.getDescription() + " disabled!");
	}

	/**
	 * The branches from ci down to vote form one else-if chain. A failed permission check there
	 * drops to the next test rather than stopping. kl, gt and gi are separate if blocks after the
	 * chain. erfolg is only ever set to false, so any path that does not return inside a branch
	 * ends with false. Bukkit then shows the command's usage text.
	 */
	@SuppressWarnings("deprecation")
	@Override public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		boolean erfolg = false;

		// Console and other non-player senders get false for every command, because each branch
		// acts on or for a Player.
		if (!(sender instanceof Player)) {
			return false;
		}

		// Players
		Player p = (Player) sender;

		// Folumecraft Commands Start
		// Clear Inventory
		if (p.hasPermission("folumecraft.ci") && cmd.getName().equalsIgnoreCase("ci")) {
			// The command object's result becomes this method's result unchanged.
			return new commandCI(cmd, args, p).execute();
		}

		// Warning System
		else if (p.hasPermission("folumecraft.warning") && cmd.getName().equalsIgnoreCase("warning"))
			return new CommandWARNING(cmd, args, p, this).execute();

		// Drink Command
		else if (p.hasPermission("folumecraft.drinkall") && cmd.getName().equalsIgnoreCase("drinkall")) {
			// 20 * 60 = 1200 ticks, which is 60 seconds at 20 ticks per second. Amplifier 1 means
			// nausea level II. The loop covers every online player, the sender included.
			if (args.length == 0) {
				Player[] players = this.getServer().getOnlinePlayers();
				for (int i = 0; i < players.length; i++) {
					Player target = players[i];
					target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 60, 1));
					target.sendMessage(ChatColor.RED + "You have drink a beer by " + p.getDisplayName());
				}
				p.sendMessage(ChatColor.RED + "You have give all Players a beer!");
				return true;
			} else {
				return false;
			}
		}

		else if (cmd.getName().equalsIgnoreCase("undrink")) {
			// Both the argument count and the permission must match. "/undrink Bob" without the
			// undrink.other permission falls to the final else and returns false.
			if (args.length == 1 && p.hasPermission("folumecraft.undrink.other")) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				// With force set to true, the zero-length nausea effect replaces whatever nausea
				// the target has, which ends it at once. No message is sent on success.
				target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 0, 0), true);
				return true;
			} else if (args.length == 0 && p.hasPermission("folumecraft.undrink.me")) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 0, 0), true);
				return true;
			} else {
				return false;
			}
		}

		else if (cmd.getName().equalsIgnoreCase("drink")) {
			// Uses the same 1200-tick, level II nausea as drinkall.
			if (p.hasPermission("folumecraft.drink.me") && args.length == 0) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1200, 1));
				p.sendMessage(ChatColor.RED + "You have drunk a beer!");
				return true;
			} else if (p.hasPermission("folumecraft.drink.other") && args.length == 1) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					// Unlike undrink, an offline target still returns true, so no usage text
					// follows the not-online message.
					return true;
				}
				target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1200, 1));
				p.sendMessage(ChatColor.RED + "You give " + target.getDisplayName() + " a beer!");
				target.sendMessage(ChatColor.RED + "You have drunk a beer by " + p.getDisplayName());
				return true;
			} else if (p.hasPermission("folumecraft.drink.time") && args.length == 2) {
				try {
					// Seconds become ticks: "30" gives 600. Parsing comes before the player
					// lookup, so a bad number is reported even when the player is offline.
					int seconds = Integer.parseInt(args[1]);
					int ticks = seconds * 20;
					Player target = this.getServer().getPlayer(args[0]);
					if (target == null) {
						String gtm = this.getConfig().getString("Config.commands.message.gt");
						p.sendMessage(ChatColor.BLUE + args[0] + gtm);
						return true;
					}
					target.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, ticks, 1));
				} catch (NumberFormatException | NullPointerException e) {
					p.sendMessage(ChatColor.RED + args[1] + " is not a Number");
				}
			}
			// Every /drink call ends in true whatever the arguments or permissions, so the server
			// never prints /drink usage. A call with no matching case simply does nothing.
			return true;

		}

		// Invisible
		else if (p.hasPermission("folumecraft.invisible") && cmd.getName().equalsIgnoreCase("invis")) {

			// hidePlayer is called for every online player, the sender included. Two leave lines
			// then go to the whole server: the configured text and a fixed "left the game" line.
			if (args.length == 0) {
				Player[] players = this.getServer().getOnlinePlayers();
				for (int i = 0; i < players.length; i++) {
					Player target = players[i];
					target.hidePlayer(p);
				}
				// Hide Message
				String leavem = this.getConfig().getString("Config.commands.player.leave");
				this.getServer()
						.broadcastMessage(ChatColor.GREEN + p.getDisplayName() + " " + leavem);
				this.getServer().broadcastMessage(ChatColor.YELLOW + p.getDisplayName() + " left the game");
				p.sendMessage(ChatColor.RED + "You are now invisible!");
				return true;
			} else if (args.length == 1) {
				// With one argument only the target stops seeing the sender, yet the fixed "left
				// the game" line is still broadcast to everyone.
				String leavem = this.getConfig().getString("Config.commands.player.leave");
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				target.hidePlayer(p);
				target.sendMessage(ChatColor.GREEN + p.getDisplayName() + " " + leavem);
				this.getServer().broadcastMessage(ChatColor.YELLOW + p.getDisplayName() + " left the game");
				p.sendMessage(ChatColor.RED + "You are now invisible for " + target.getDisplayName() + "!");
				return true;
			} else {
				return false;
			}
		}

		// Reappear
		else if (p.hasPermission("folumecraft.uninvisible") && cmd.getName().equalsIgnoreCase("uninvis")) {
			// Mirrors invis: showPlayer for every online player, then two join lines broadcast,
			// the fixed one first and the configured one second.
			if (args.length == 0) {
				Player[] players = this.getServer().getOnlinePlayers();
				for (int i = 0; i < players.length; i++) {
					Player target = players[i];
					target.showPlayer(p);
				}
				String joinm = this.getConfig().getString("Config.commands.player.join");
				this.getServer().broadcastMessage(ChatColor.YELLOW + p.getDisplayName() + " joint the game");
				this.getServer().broadcastMessage(ChatColor.GREEN + p.getDisplayName() + " " + joinm);
				p.sendMessage(ChatColor.RED + "You are now visible!");
				return true;
			} else if (args.length == 1) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				target.showPlayer(p);
				String joinm = this.getConfig().getString("Config.commands.player.join");
				this.getServer().broadcastMessage(ChatColor.YELLOW + p.getDisplayName() + " joint the game");
				target.sendMessage(ChatColor.GREEN + p.getDisplayName() + " " + joinm);
				p.sendMessage(ChatColor.RED + "Yo are now visible for " + target.getDisplayName() + "!");
				return true;
			} else {
				return false;
			}

		}

		// Help
		else if (p.hasPermission("folumecraft.help") && cmd.getName().equalsIgnoreCase("folumecraft")) {
			// Any argument, as in "/folumecraft x", leaves erfolg false and ends in the final
			// return.
			if (args.length == 0) {
				p.sendMessage("[FolumeCraft]");
				p.sendMessage(ChatColor.RED + "FolumeCraft by ExampleAuthor" + ChatColor.MAGIC);
				p.sendMessage(ChatColor.RED + "Commands: 11");
				p.sendMessage(ChatColor.BLUE + "/folumecraft   List all Folumecraft commands.");
				p.sendMessage(ChatColor.BLUE + "/kl <player>   Kill al Player.");
				p.sendMessage(ChatColor.BLUE + "/gt <player>   Go to a Player.");
				p.sendMessage(ChatColor.BLUE + "/gi <item> [amount]   Give Items.");
				p.sendMessage(ChatColor.BLUE + "/ci   Clear your Inventory.");
				p.sendMessage(ChatColor.BLUE + "/ki   Kick a Player.");
				p.sendMessage(ChatColor.BLUE + "/warning <player> <[reason]>   Warn a Player.");
				p.sendMessage(ChatColor.BLUE + "/vote   Vote for the Server!");
				p.sendMessage(ChatColor.BLUE + "/drink [player]   Drin a beer or give a beer.");
				p.sendMessage(ChatColor.BLUE + "/invis [player]   Make you invisible for a Player or for all Players.");
				p.sendMessage(ChatColor.BLUE
						+ "/uninvis [player] Make you visible for a Player or for all Players.");
				return true;
			} else {
				erfolg = false;
			}
		}

		// Kick
		else if (p.hasPermission("folumecraft.ki") && cmd.getName().equalsIgnoreCase("ki")) {
			// The reason is a single argument. "/ki Bob spam" kicks with "spam", but "/ki Bob too
			// much spam" has four arguments and hits the args.length > 2 case.
			if (args.length == 0) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
				return false;
			} else if (args.length > 2) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
				return false;
			} else if (args.length == 1) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				target.kickPlayer("You were Kicked!");

				return true;
			} else if (args.length == 2) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				target.kickPlayer(args[1]);

				return true;
			} else {
				erfolg = false;
			}
		}

		// Vote
		else if (cmd.getName().equalsIgnoreCase("vote")) {
			// This is the only command here with no permission check. Each of the five lines comes
			// from config, and the defaults are all "-".
			if (args.length == 0) {
				String line1 = this.getConfig().getString("Config.commands.vote.message.line1");
				String line2 = this.getConfig().getString("Config.commands.vote.message.line2");
				String line3 = this.getConfig().getString("Config.commands.vote.message.line3");
				String line4 = this.getConfig().getString("Config.commands.vote.message.line4");
				String line5 = this.getConfig().getString("Config.commands.vote.message.line5");
				p.sendMessage(ChatColor.RED + line1);
				p.sendMessage(ChatColor.RED + line2);
				p.sendMessage(ChatColor.RED + line3);
				p.sendMessage(ChatColor.RED + line4);
				p.sendMessage(ChatColor.RED + line5);
				return true;
			} else if (args.length > 0) {
				return false;
			} else if (args.length < 0) {
				return false;
			}
		}

		// KL
		if (p.hasPermission("folumecraft.kl") && cmd.getName().equalsIgnoreCase("kl")) {
			// /kl <player>
			String argsfail = this.getConfig().getString("Config.commands.args.fail");
			// Exactly one argument is accepted. Both the 0 and >1 cases show the shared args.fail
			// text and return false.
			if (args.length > 1) {
				p.sendMessage(ChatColor.RED + argsfail);
				return false;
			} else if (args.length == 0) {
				p.sendMessage(ChatColor.RED + argsfail);
				return false;
			} else if (args.length == 1) {
				String klt = this.getConfig().getString("Config.commands.message.kl");
				Player ziel = this.getServer().getPlayer(args[0]);
				if (ziel == null) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
					return false;
				}
				// Health 0 kills the target.
				ziel.setHealth(0);
				p.sendMessage(ChatColor.DARK_AQUA + klt);
				p.getServer().broadcastMessage(
						ChatColor.GREEN + p.getDisplayName() + " has killt " + ziel.getDisplayName());
				return true;
			}
			erfolg = false;
		}
		// GT
		if (p.hasPermission("folumecraft.gt") && cmd.getName().equalsIgnoreCase("gt")) {
			// /gt <player>
			if (args.length > 1) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
				return false;
			} else if (args.length == 0) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
			}
			// When the name is not online, getPlayer gives null and target.getLocation() throws,
			// which the catch below turns into the not-online message.
			if (args.length == 1) {
				try {
					Player target = this.getServer().getPlayer(args[0]);

					Location loc = target.getLocation();

					// getBlockX/Y/Z floor the coordinates: 10.7 becomes 10 and -3.2 becomes -4.
					// The new Location has no yaw or pitch, so the sender lands on the block
					// corner with default facing.
					int posX = loc.getBlockX();
					int posY = loc.getBlockY();
					int posZ = loc.getBlockZ();

					Location newLocation = new Location(target.getWorld(), posX, posY, posZ);

					p.teleport(newLocation);
					String gtsm = this.getConfig().getString("Config.commands.message.gts");
					p.sendMessage(ChatColor.BLUE + gtsm + " " + args[0]);

					return true;
				} catch (NullPointerException e) {
					String gtm = this.getConfig().getString("Config.commands.message.gt");
					p.sendMessage(ChatColor.BLUE + args[0] + gtm);
				}
			} else
				erfolg = false;
		}

		// GI
		if (p.hasPermission("folumecraft.gi") && cmd.getName().equalsIgnoreCase("gi")) {
			// Zero or more than two arguments only show the message. Neither returns here, so both
			// end with erfolg false.
			if (args.length == 0) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
			} else if (args.length > 2) {
				String argsfail = this.getConfig().getString("Config.commands.args.fail");
				p.sendMessage(ChatColor.RED + argsfail);
			} else if (args.length == 1) {
				// itemgive returns -1 for anything it cannot map, and that is the only value
				// treated as unknown.
				int itemID = new itemgive().getItemID(args[0]);

				if (itemID == -1) {
					String igfm = this.getConfig().getString("Config.commands.message.igf");
					p.sendMessage(ChatColor.BLUE + igfm);
				}

				else {
					String ig1m = this.getConfig().getString("Config.commands.message.ig1");
					// Always 64 items, whatever the item.
					p.getInventory().addItem(new ItemStack(itemID, 64));
					p.sendMessage(ChatColor.RED + ig1m + " " + args[0]);
					return true;
				}
			} else if (args.length == 2) {
				int itemID = new itemgive().getItemID(args[0]);
				int amount = 64;
				try {
					// The amount is parsed before the item ID is checked, so "/gi foo x" reports
					// the bad number, not the unknown item.
					amount = Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					String igfzm = this.getConfig().getString("Config.commands.message.igfz");
					p.sendMessage(ChatColor.RED + args[1] + igfzm);
					return false;
				}
				if (itemID == -1) {
					String igfm = this.getConfig().getString("Config.commands.message.igf");
					p.sendMessage(ChatColor.BLUE + igfm);
				} else {
					// addItem hands back whatever does not fit in the inventory; that result is
					// not used here.
					p.getInventory().addItem(new ItemStack(itemID, amount));
					p.sendMessage("Server give you " + amount + "of " + args[0]);
					return true;
				}
			} else {
				return false;
			}
		}
		return erfolg;
	}

	/**
	 * PlayerLeaveListener registers itself with the plugin manager in its constructor, so creating
	 * it is what turns its handlers on.
	 */
	private void registerEvent() {
		playerJoinListener = new PlayerJoinListener(this);
		playerLeaveListener = new PlayerLeaveListener(this);
	}

	/**
	 * These fields hold the listener objects created in registerEvent.
	 */
	private PlayerJoinListener playerJoinListener = null;
	private PlayerLeaveListener playerLeaveListener = null;

	/**
	 * addDefault followed by copyDefaults(true) and saveConfig writes any missing keys into
	 * config.yml and keeps values the server already set. The respawn and bed keys are read only
	 * by PlayerLeaveListener.
	 */
	private void loadConfig() {

		// These key paths are the same strings onCommand and PlayerLeaveListener read. Renaming
		// one here means renaming every place it is read.
		String path1 = "Config.commands.player.join";
		this.getConfig().addDefault(path1, "joint the game!");

		String path2 = "Config.commands.args.fail";
		this.getConfig().addDefault(path2, "Argruments are false!");

		String path3 = "Config.commands.message.kl";
		this.getConfig().addDefault(path3, "successful killt!");

		String path4 = "Config.commands.message.gt";
		this.getConfig().addDefault(path4, "is not online!");

		String path5 = "Config.commands.message.gts";
		this.getConfig().addDefault(path5, "you have successful go to");

		String path6 = "Config.commands.message.ig1";
		this.getConfig().addDefault(path6, "Server give you one stack of");

		String path7 = "Config.commands.message.igf";
		this.getConfig().addDefault(path7, "This item is not exist!");

		String path8 = "Config.commands.message.igfz";
		this.getConfig().addDefault(path8, "This is not a number!");

		String path9 = "Config.commands.vote.message.line1";
		this.getConfig().addDefault(path9, "-");

		String path10 = "Config.commands.vote.message.line2";
		this.getConfig().addDefault(path10, "-");

		String path11 = "Config.commands.vote.message.line3";
		this.getConfig().addDefault(path11, "-");

		String path12 = "Config.commands.vote.message.line4";
		this.getConfig().addDefault(path12, "-");

		String path13 = "Config.commands.vote.message.line5";
		this.getConfig().addDefault(path13, "-");

		String path14 = "Config.commands.player.leave";
		this.getConfig().addDefault(path14, "left the game!");

		String path15 = "Config.commands.player.respawn";
		this.getConfig().addDefault(path15, "respawnt!");

		String path16 = "Config.commands.player.bed.enter";
		this.getConfig().addDefault(path16, "go in bed!");

		String path17 = "Config.commands.player.bed.leave";
		this.getConfig().addDefault(path17, "leave the bed!");

		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
