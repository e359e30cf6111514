// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit.inventory;

public class ItemStack {
	/**
	 * Fixed here; Bukkit's ItemStack has setters such as setAmount.
	 */
	public final int type, amount;

	public ItemStack(int type, int amount) {
		this.type = type;
		this.amount = amount;
	}
}
