// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only six colours here; Bukkit's ChatColor has many more.
	 */
	BLUE('9'), DARK_AQUA('3'), GREEN('a'), RED('c'), YELLOW('e'), MAGIC('k');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override public String toString() {
		return "\u00A7" + code;
	}
}
