/*
 * Handles a warning command sent by a player. It finds the named online player and, when only a
 * name is given, reports that player's stored warning count. Otherwise it sends the remaining
 * arguments to the target as the reason, raises the count in the plugin config, saves it, and bans
 * the target once the count reaches 3. Counts are stored under a fixed prefix plus the player's
 * name, and `execute` relies on every field the constructor sets.
 */
package main.commands;

import main.FolumeCraft;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class CommandWARNING {

	FolumeCraft plugin;
	Command cmd;
	String args[];
	Player p;
	Player target;
	/**
	 * Collects the reason text; being a field, it keeps text from any earlier `execute` call on
	 * the same instance.
	 */
	String grund = "";

	public CommandWARNING(Command cmd, String args[], Player p,
			FolumeCraft plugin)

	{
		this.cmd = cmd;
		this.args = args;
		this.p = p;
		this.plugin = plugin;
	}

	public boolean execute() {
		String mainpath = "Config.commands.warning.players.";

		if (args.length == 0) {
			p.sendMessage(ChatColor.RED + "Arguments are false!");
			return false;
		}

		try {
			// `getPlayer` returns null when no online player matches, so the `isOnline` call
			// throws and lands in the same catch as an offline player.
			target = p.getServer().getPlayer(args[0]);

			if (!target.isOnline()) {
				throw new NullPointerException();
			} else {
				p.sendMessage(ChatColor.RED + args[0] + " is Online!");
			}
		} catch (NullPointerException e) {
			p.sendMessage(ChatColor.RED + args[0] + " is not Online!");
			return false;
		}

		if (args.length == 1) {

			int level = getLevel(mainpath, target);

			p.sendMessage(ChatColor.RED
					+ "Warnings of Player " + target.getName() + " " + level);
			p.sendMessage(ChatColor.RED + "To Warn a Player use:");

			return false;
		}

		// Joins arguments from index 1 with a trailing space, e.g. `["Bob","spam","ads"]` gives
		// `"spam ads "`.
		for (int i = 1; i < args.length; i++) {
			grund += args[i] + " ";
		}

		target.sendMessage(ChatColor.GREEN + "You have a Warning: "
				+ ChatColor.RED + grund);

		try {

			int level = getLevel(mainpath, target);

			// A level of 0 means the key is missing or holds zero, because `getInt` returns 0 for
			// absent keys.
			if (level == 0) {
				addNewPlayer(mainpath, target);
				p.sendMessage(ChatColor.RED
						+ "A new Wanrning Profilie created for Player "
						+ target.getName());
			}

			levelPlayerUp(mainpath, target);
			
			// Local `level` still holds the count read before `levelPlayerUp`, so adding 1 matches
			// the saved value.
			target.sendMessage(ChatColor.RED + "This is your " + (level + 1)
					+ ". Warning!");
			// Pre-increment counts this warning, so a stored level of 0 shows 2.
			target.sendMessage(ChatColor.RED + "Warnings before ban: " + (3 - ++level) + "!");
			
			p.sendMessage(ChatColor.RED + "Warninglevel up to: " +
					getLevel(mainpath, target));
			p.sendMessage(ChatColor.RED
					+ "Warnings before ban of Player " + target.getName() + " "
					+ (3 - getLevel(mainpath, target)));

			// Re-reads the saved count, so the ban fires only when this warning makes it exactly
			// 3, e.g. 2 becomes 3.
			if (getLevel(mainpath, target) == 3) {
				target.setBanned(true);
				p.sendMessage(ChatColor.RED + target.getName()
						+ " wars banned for too much Warnings!");
				plugin.getServer().broadcastMessage(
						ChatColor.RED + target.getName()
								+ " wars banned for too much warnings!");
			}

			return true;
		} catch (NullPointerException e) {
			p.sendMessage(ChatColor.RED + "by use the command came a Error! Sorry!");
			return true;
		}

	}

	private int getLevel(String mainpath, Player target) {
		return plugin.getConfig().getInt(mainpath + target.getName());
	}

	private void addNewPlayer(String mainpath, Player target) {
		plugin.getConfig().addDefault(mainpath + target.getName(), 0);
		plugin.getConfig().options().copyDefaults();
		plugin.saveConfig();
	}

	/**
	 * Reads, increments and writes the count, then saves the config file on every call.
	 */
	private void levelPlayerUp(String mainpath, Player target) {
		int level = getLevel(mainpath, target);
		level++;
		plugin.getConfig().set(mainpath + target.getName(), level);
		plugin.saveConfig();
	}

}
