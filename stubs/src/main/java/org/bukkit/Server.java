// Stand-in for the Bukkit server (the Minecraft server is not rebuilt): loads plug-in jars from
// their plugin.yml, enables them, and reads console lines that act for players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final ServicesManager servicesManager = new ServicesManager();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plug-in in a jar (or classes folder) with a class loader of its own, and enables it. */
	public void load(Path jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toUri().toURL() }, Server.class.getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugins.add(plugin);
		// An exception from onEnable passes out of load here, whereas Bukkit logs it and goes on.
		plugin.onEnable();
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	/** Runs a command for the sender; false when no plug-in declares it. */
	public boolean dispatch(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			Map<String, Object> command = plugin.getDescription().getCommands().get(label.toLowerCase());
			if (command != null) {
				// Only the lowercased name is matched, with no aliases, and no declared permission
				// is tested, unlike Bukkit, which resolves aliases and checks a command's
				// permission before onCommand.
				if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
					sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
				}
				return true;
			}
		}
		return false;
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s [%3$s] %5$s%n");
		Server server = new Server();
		for (String jar : args) {
			server.load(Paths.get(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				Player player = words.length > 2 ? server.players.computeIfAbsent(words[1], Player::new) : null;
				if (words[0].equals("perm") && words.length == 3) {
					player.addPermission(words[2]);
				} else if (words[0].equals("exp") && words.length == 3) {
					PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
					server.pluginManager.callEvent(event);
					System.out.println(words[1] + " gets " + event.getAmount());
				} else if (words[0].equals("cmd")) {
					if (!server.dispatch(player, words[2], Arrays.copyOfRange(words, 3, words.length))) {
						System.out.println("Unknown command: " + words[2]);
					}
				} else {
					throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
				System.out.println("Type: perm <player> <node> | exp <player> <amount> | cmd <player> <command> [args...] | stop");
			}
		}
		server.disable();
	}
}
