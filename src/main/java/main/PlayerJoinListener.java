package main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Registers itself with the plugin manager when constructed and broadcasts the player's display
 * name, a space, and the configured join message to all players.
 */
public class PlayerJoinListener implements Listener{
	
	private FolumeCraft plugin;

	public PlayerJoinListener(FolumeCraft plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler public void onPlayerJoin(PlayerJoinEvent event) {
		String joinm = plugin.getConfig().getString("Config.commands.player.join");
		Player eventPlayer = event.getPlayer();
		plugin.getServer().broadcastMessage(ChatColor.GREEN + eventPlayer.getDisplayName() + " " + joinm);
	}

}
