/*
 * Multiplies the experience players gain, as a Bukkit plugin, according to their permissions. The
 * nested Main class registers itself as the listener for its own handlers, and each handler scales
 * the same experience-change event, so multiplier permissions stack.
 */
package me.Telrara.DurEXP;

import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class DurEXP  extends JavaPlugin
{
	public static class Main extends JavaPlugin implements Listener
	{

		/**
		 * Messages go to the shared logger named "Minecraft", not the plugin's own logger.
		 */
		public final Logger logger = Logger.getLogger("Minecraft");
		public DurEXP plugin;

		@Override
		public void onDisable()
		{
			PluginDescriptionFile pdfFile = this.getDescription();
			this.logger.info(pdfFile.getName() + " Has been Disabled!");
		}

		@Override
		public void onEnable()
		{
			PluginDescriptionFile pdfFile = this.getDescription();
			this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has been Enabled!");
			// Without this registration none of the handlers below receive events.
			getServer().getPluginManager().registerEvents(this, this);

		}

		@EventHandler
		public void doubleExperience(final PlayerExpChangeEvent e)
		{
		    // Each handler reads the amount left by earlier ones: a gain of 10 with multipliers 2
		    // and 3 becomes 10 × 2 × 3 = 60, in either order.
		    if (e.getPlayer().hasPermission("DoubleurEXP.multiplier.2")) {
		    	e.setAmount(e.getAmount() * 2);
		    } else if (e.getPlayer().hasPermission("")) {
		    	e.setAmount(e.getAmount() * 1);
		    }
		}
		@EventHandler
		public void doubleExperience1(final PlayerExpChangeEvent e)
		{
		    if (e.getPlayer().hasPermission("DoubleurEXP.multiplier.3")) {
		    	e.setAmount(e.getAmount() * 3);
		    } else if (e.getPlayer().hasPermission("")) {
		    	e.setAmount(e.getAmount() * 1);
		    }
		}
		@EventHandler
		public void doubleExperience2(final PlayerExpChangeEvent e)
		{
		    if (e.getPlayer().hasPermission("DoubleurEXP.multiplier.4")) {
		    	e.setAmount(e.getAmount() * 4);
		    } else if (e.getPlayer().hasPermission("")) {
		    	e.setAmount(e.getAmount() * 1);
		    }
		}
	}
}
