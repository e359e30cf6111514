// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final String holder;
	public final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(String holder) {
		this.holder = holder;
	}

	/**
	 * Always appends; Bukkit merges stacks and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		items.add(item);
		System.out.println(holder + " gets " + item.amount + " of item " + item.type);
	}

	public void clear() {
		items.clear();
		System.out.println(holder + "'s inventory is empty");
	}
}
