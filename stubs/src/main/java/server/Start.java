// Stand-in for the server program: loads the plug-in named in plugin.yml, enables it, and turns
// typed lines into joins, events and commands until standard input ends.
package server;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
	public final Server server = new Server();
	public final JavaPlugin plugin;

	/** Loads and enables the plug-in with its data folder at root/plugins/NAME. */
	public Start(File root) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(Start.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(root, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Start start = new Start(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			start.line(in.nextLine());
		}
		start.plugin.onDisable();
	}

	/** join|quit|respawn|bed|wake|op NAME, or NAME /COMMAND ARGS... */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			System.out.println("Type join|quit|respawn|bed|wake|op NAME, or NAME /COMMAND ARGS...");
		} else if (words[1].startsWith("/")) {
			command(words);
		} else {
			Player p = known(words[1]);
			if (words[0].equals("join")) {
				if (p.banned) {
					System.out.println(p.getName() + " is banned from this server");
					return;
				}
				p.online = true;
				System.out.println(p.getName() + " is online");
				server.getPluginManager().callEvent(new PlayerJoinEvent(p));
			} else if (words[0].equals("op")) {
				p.op = true;
				System.out.println(p.getName() + " is an operator");
			} else if (!p.isOnline()) {
				System.out.println(p.getName() + " is not online");
			} else if (words[0].equals("quit")) {
				server.getPluginManager().callEvent(new PlayerQuitEvent(p));
				p.online = false;
				System.out.println(p.getName() + " is offline");
			} else if (words[0].equals("respawn")) {
				server.getPluginManager().callEvent(new PlayerRespawnEvent(p));
			} else if (words[0].equals("bed")) {
				server.getPluginManager().callEvent(new PlayerBedEnterEvent(p));
			} else if (words[0].equals("wake")) {
				server.getPluginManager().callEvent(new PlayerBedLeaveEvent(p));
			} else {
				System.out.println("Unknown line: " + line);
			}
		}
	}

	private Player known(String name) {
		for (Player p : server.players) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		Player p = new Player(name, server);
		server.players.add(p);
		return p;
	}

	private void command(String[] words) {
		Player p = server.getPlayer(words[0]);
		String name = words[1].substring(1).toLowerCase();
		Map<String, Object> declared = plugin.getDescription().getCommands().get(name);
		if (p == null) {
			System.out.println(words[0] + " is not online");
		} else if (declared == null) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			// No permission declared in plugin.yml is tested before onCommand here, whereas Bukkit
			// tests it first.
			try {
				if (!plugin.onCommand(p, new Command(name), name, Arrays.copyOfRange(words, 2, words.length))) {
					// Sends the declared usage as is, or the text null when none is declared;
					// Bukkit substitutes the label for <command> and falls back to /name.
					p.sendMessage(String.valueOf(declared.get("usage")));
				}
			} catch (RuntimeException e) {
				// Shows the exception to the player; Bukkit sends only this sentence and logs the
				// exception.
				p.sendMessage("An internal error occurred while attempting to perform this command: " + e);
			}
		}
	}
}
