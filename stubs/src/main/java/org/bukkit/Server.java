// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	public final World world = new World("world");
	/** Every player that ever joined, online or not. */
	public final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();

	public Player[] getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (Player p : players) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online.toArray(new Player[0]);
	}

	/**
	 * Matches whole names only, ignoring case; Bukkit's getPlayer also accepts the start of a
	 * name.
	 */
	public Player getPlayer(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		System.out.println("to all: " + message);
		for (Player p : getOnlinePlayers()) {
			p.messages.add(message);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
