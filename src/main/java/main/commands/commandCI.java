/*
 * Clears one player's inventory and sends a red notice when execute sees no arguments; any
 * argument makes it return false without acting.
 */
package main.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class commandCI {

	Command cmd;
	String args[];
	Player p;

	public commandCI(Command cmd, String args[], Player p)

	{
		this.cmd = cmd;
		this.args = args;
		this.p = p;
	}

	public boolean execute() {
		if (args.length == 0) {
			p.getInventory().clear();
			p.sendMessage(ChatColor.RED + "Your Inventory is cleared!");
			return true;
		}
		return false;
	}

}
