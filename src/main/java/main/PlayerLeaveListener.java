/*
 * Broadcasts a line to the whole server whenever a player quits, respawns, or enters or leaves a
 * bed. Each line is the player's display name plus a text read from config.yml when the event
 * fires. The constructor registers the instance with the plugin manager, so creating it is enough
 * to start receiving events. Each new instance registers again, and every registered instance
 * broadcasts its own copy of each line.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerLeaveListener implements Listener{
	
	private FolumeCraft plugin;

	public PlayerLeaveListener(FolumeCraft plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler public void onPlayerQuit(PlayerQuitEvent event) {
		// The config is read on each event, so a changed text takes effect once the plugin's
		// config holds the new value.
		String leavem = plugin.getConfig().getString("Config.commands.player.leave");
		Player eventPlayer = event.getPlayer();
		plugin.getServer().broadcastMessage(ChatColor.GREEN + eventPlayer.getDisplayName() + " " + leavem);
	}
	
	@EventHandler public void onPlayerRespawn(PlayerRespawnEvent event) {
		String respawnm = plugin.getConfig().getString("Config.commands.player.respawn");
		Player eventPlayer = event.getPlayer();
		plugin.getServer().broadcastMessage(ChatColor.GREEN + eventPlayer.getDisplayName() + " " + respawnm);
	}
	
	@EventHandler public void onPlayerLeaveBed(PlayerBedLeaveEvent event) {
		String bedleavem = plugin.getConfig().getString("Config.commands.player.bed.leave");
		Player eventPlayer = event.getPlayer();
		plugin.getServer().broadcastMessage(ChatColor.GREEN + eventPlayer.getDisplayName() + " " + bedleavem);
	}
	
	@EventHandler public void onPlayerEnterBed(PlayerBedEnterEvent event) {
		String bedenterm = plugin.getConfig().getString("Config.commands.player.bed.enter");
		Player eventPlayer = event.getPlayer();
		plugin.getServer().broadcastMessage(ChatColor.GREEN + eventPlayer.getDisplayName() + " " + bedenterm);
	}

}
