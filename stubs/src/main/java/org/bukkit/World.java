// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit;

public class World {
	public final String name;

	public World(String name) {
		this.name = name;
	}
}
