// Stand-in for the MCStats Metrics client: no stats server can be reached, so start() only logs
// what it would report.
package me.Telrara.DurEXP;

import java.io.IOException;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public boolean start() {
		PluginDescriptionFile pdfFile = plugin.getDescription();
		plugin.getLogger().info("Metrics would report " + pdfFile.getName() + " " + pdfFile.getVersion());
		return true;
	}
}
