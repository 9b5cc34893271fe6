/*
 * Scales the experience each player picks up according to the multiplier permission nodes they
 * hold. onEnable starts Metrics, logs a version line and registers this object as its own
 * listener, so the server calls each @EventHandler method with every PlayerExpChangeEvent. Each
 * handler reads the amount as earlier handlers left it and writes back its own scaled value, so
 * the factors build on one another.
 */
package me.Telrara.DurEXP;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class DurEXP extends JavaPlugin implements Listener { 

	/**
	 * Messages go to the logger named "Minecraft" rather than getLogger(), so the plugin name from
	 * plugin.yml is joined into each text by hand.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	public DurEXP plugin;
	
	
	@Override
	public void onDisable(){
		// Only logs: nothing that onEnable set up is undone here.
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been Disabled!");

		}

	public void onEnable(){
		
		    // A failure to start metrics is only printed, so enabling still goes on and the
		    // version line is still logged.
		    try {
		        Metrics metrics = new Metrics(this);
		        // Only IOException is caught, so any other exception from Metrics ends onEnable
		        // before the listener is registered, and then no multiplier applies.
		        metrics.start();
		        } catch (IOException e) {
		          // printStackTrace writes to standard error, so this failure does not show among
		          // the "Minecraft" logger's records.
		          e.printStackTrace();
		        }

		PluginDescriptionFile pdfFile = this.getDescription();
		// For a plugin.yml with name DurEXP and version 1.0, this reads "DurEXP Version 1.0 Has
		// been Enabled!".
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has been Enabled!");
		// This object is passed as both listener and owner, and until this line runs no amount is
		// changed.
		getServer().getPluginManager().registerEvents(this, this);

	}
	
	@EventHandler
	public void doubleExperience(PlayerExpChangeEvent e) 
	{
	   // Each handler scales the amount only when its own permission is held, so a player holding
	   // several multiplier nodes gets their product, e.g. 2 and 3 give 6 times the amount. The
	   // node strings are checked exactly as written.
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.2")) 
		   e.setAmount(e.getAmount() * 2);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}
	
	@EventHandler
	public void doubleExperience1(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.3")) 
		   e.setAmount(e.getAmount() * 3);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}
	
	@EventHandler
	public void doubleExperience2(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.4")) 
		   e.setAmount(e.getAmount() * 4);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	@EventHandler
	public void doubleExperience3(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.5")) 
		   e.setAmount(e.getAmount() * 5);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	@EventHandler
	public void doubleExperience4(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.6")) 
		   e.setAmount(e.getAmount() * 6);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	@EventHandler
	public void doubleExperience5(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.7")) 
		   e.setAmount(e.getAmount() * 7);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	@EventHandler
	public void doubleExperience6(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.8")) 
		   e.setAmount(e.getAmount() * 8);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	@EventHandler
	public void doubleExperience7(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.9")) 
		   e.setAmount(e.getAmount() * 9);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	/**
	 * Holding every whole-number node from 2 to 10 multiplies by 3628800, so 1 XP becomes 3628800.
	 */
	@EventHandler
	public void doubleExperience8(PlayerExpChangeEvent e) 
	{
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.10")) 
		   e.setAmount(e.getAmount() * 10);
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	/**
	 * With both "half" and "1.5" held, the result depends on which handler the server calls first,
	 * and no priority is set here to fix that: 3 halved gives 1 and then stays 1, but 3 scaled
	 * first gives 4 and then halves to 2.
	 */
	@EventHandler
	public void doubleExperience9(PlayerExpChangeEvent e) 
	{
	   // The cast truncates toward zero: 7 becomes 3, and 1 becomes 0, so a single orb gives
	   // nothing.
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.half")) 
		   e.setAmount((int) (e.getAmount() * .5));
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}	
	
	/**
	 * Because of truncation, this factor and the whole-number ones give different results in
	 * different orders too: 1 doubled then scaled is 3, but scaled then doubled is 2.
	 */
	@EventHandler
	public void doubleExperience10(PlayerExpChangeEvent e) 
	{
	   // The cast truncates: 5 becomes 7, and 1 stays 1.
	   if(e.getPlayer().hasPermission("DoubleurEXP.multiplier.1.5")) 
		   e.setAmount((int) (e.getAmount() * 1.5));
	   else if(e.getPlayer().hasPermission("")) 
		   e.setAmount(e.getAmount() * 1);
	}
}
