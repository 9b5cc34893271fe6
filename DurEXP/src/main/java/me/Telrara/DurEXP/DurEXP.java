/*
 * Scales the experience players gain by a factor chosen from their permissions, and logs when the
 * plugin is enabled or disabled. On enable it starts Metrics, registers itself as an event
 * listener, and looks up the Vault permission, economy and chat services, storing them in static
 * fields. Each experience handler tests one multiplier node, built as Perm.MULTIPLIER plus a
 * suffix, and rewrites the event's amount. The durexp command replies with a message that depends
 * on whether the sender holds Perm.ADMIN.
 */
package me.Telrara.DurEXP;

import java.io.IOException;
import java.util.logging.Logger;

import me.telrara.durexp.Perm;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class DurEXP extends JavaPlugin implements Listener {

	/**
	 * Uses the shared server logger named "Minecraft" for the enable and disable lines, while the
	 * Vault message goes through the plugin's own logger.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");

	public DurEXP plugin;

	@Override
	public void onDisable() {

		final PluginDescriptionFile pdfFile = this.getDescription();

		this.logger.info(pdfFile.getName() + " Has been Disabled!");
	}

	@Override
	public void onEnable() {
		// If Metrics throws an IOException, only the stack trace is printed and enabling carries
		// on.
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

		final PluginDescriptionFile pdfFile = this.getDescription();

		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " Has been Enabled!");

		// Without this registration none of the @EventHandler methods below would receive
		// PlayerExpChangeEvent.
		getServer().getPluginManager().registerEvents(this, this);

		// Each setup call stores any Vault provider it finds in a static field. Their boolean
		// results are ignored here, so those fields may stay null after enabling.
		setupPermissions();
		setupEconomy();
		setupChat();

		this.getLogger().info("Linked to Vault!");

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Any other command name reaches the return false at the end of this method.
		if (cmd.getName().equalsIgnoreCase("durexp")) {

			if(sender.hasPermission(Perm.ADMIN)){
				sender.sendMessage(ChatColor.GOLD + "Please refer to th bukkit page for a list of permissions, http://plugin-page.example/ ");
			} else {

				sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to perform that command!");
			}
			return true;
		}
		// Returning false makes Bukkit show the command's usage text.
		return false;
	}

	/**
	 * Static, so every instance shares these fields. Each stays null until its setup method finds
	 * a registered provider.
	 */
	public static Permission permission = null;
	public static Economy economy = null;
	public static Chat chat = null;

	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> permissionProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.permission.Permission.class);
		if (permissionProvider != null) {
			permission = permissionProvider.getProvider();
		}
		// True only when a provider was registered and returned a non-null service.
		return (permission != null);
	}

	private boolean setupChat() {
		RegisteredServiceProvider<Chat> chatProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.chat.Chat.class);
		if (chatProvider != null) {
			chat = chatProvider.getProvider();
		}

		return (chat != null);
	}

	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

	/**
	 * Each handler in this group checks one multiplier node. Bukkit calls every registered handler
	 * for the same event, so a player holding several nodes has each factor applied in turn. For
	 * example, nodes 2 and 3 turn 10 experience into 60.
	 */
	@EventHandler
	public void doubleExperience(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "2")){

			// Integer multiply, for example 7 experience becomes 14.
			e.setAmount(e.getAmount() * 2);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience1(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "3")){

			e.setAmount(e.getAmount() * 3);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience2(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "4")){

			e.setAmount(e.getAmount() * 4);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience3(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "5")){

			e.setAmount(e.getAmount() * 5);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience4(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "6")){

			e.setAmount(e.getAmount() * 6);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience5(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "7")){

			e.setAmount(e.getAmount() * 7);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience6(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "8")){

			e.setAmount(e.getAmount() * 8);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience7(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "9")){

			e.setAmount(e.getAmount() * 9);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience8(PlayerExpChangeEvent e){
		// Factor 10 turns an amount of 5 into 50.
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "10")){

			e.setAmount(e.getAmount() * 10);

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	/**
	 * The half multiplier is applied in double arithmetic and then cast back to int.
	 */
	@EventHandler
	public void doubleExperience9(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "half")){

			// The cast truncates toward zero, so 5 becomes 2 and 1 becomes 0.
			e.setAmount((int) (e.getAmount() * 0.5));

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

	@EventHandler
	public void doubleExperience10(PlayerExpChangeEvent e){
		if (e.getPlayer().hasPermission(Perm.MULTIPLIER + "1.5")){

			// Also truncated, so 3 becomes 4 (from 4.5) and 1 stays 1 (from 1.5).
			e.setAmount((int) (e.getAmount() * 1.5));

		}

		else if (e.getPlayer().hasPermission("")){

			e.setAmount(e.getAmount() *  1); 
		}

	}

}
