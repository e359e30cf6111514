// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
// Each change a player undergoes prints one line naming the player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private final PlayerInventory inventory;
	private Location location;
	public boolean online, op, banned;
	public int health = 20;
	public String kickReason;
	/** Permissions granted besides those an operator holds. */
	public final Set<String> permissions = new HashSet<String>();
	public final List<String> messages = new ArrayList<String>();
	public final Map<PotionEffectType, PotionEffect> effects = new HashMap<PotionEffectType, PotionEffect>();
	/** The players this player cannot see. */
	public final Set<Player> hidden = new HashSet<Player>();

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
		this.inventory = new PlayerInventory(name);
		this.location = new Location(server.world, 0, 64, 0);
	}

	private void log(String change) {
		System.out.println(name + " " + change);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPermission(String node) {
		// An operator holds every node here; in Bukkit, an operator lacks nodes declared with a
		// false default.
		return op || permissions.contains(node);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("to " + name + ": " + message);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		return addPotionEffect(effect, false);
	}

	/** Without force a running effect of the same type stays; a 0-tick effect ends it. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (effects.containsKey(effect.type) && !force) {
			log("keeps the running " + effect.type);
			return false;
		}
		if (effect.duration > 0) {
			effects.put(effect.type, effect);
		} else {
			effects.remove(effect.type);
		}
		log("has " + effect.type + " " + (effect.amplifier + 1) + " for " + effect.duration + " ticks");
		return true;
	}

	public void hidePlayer(Player other) {
		hidden.add(other);
		log("can no longer see " + other.name);
	}

	public void showPlayer(Player other) {
		hidden.remove(other);
		log("can see " + other.name);
	}

	/**
	 * Only goes offline here; Bukkit also fires a kick event and then a quit event.
	 */
	public void kickPlayer(String reason) {
		online = false;
		kickReason = reason;
		log("was kicked: " + reason);
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
		log(banned ? "is banned" : "is no longer banned");
	}

	/**
	 * No range check here; Bukkit throws IllegalArgumentException for health below zero or above
	 * the maximum.
	 */
	public void setHealth(int health) {
		this.health = health;
		log("has health " + health);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world;
	}

	/**
	 * Fires no teleport event here, unlike Bukkit.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		log("is at " + location);
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
