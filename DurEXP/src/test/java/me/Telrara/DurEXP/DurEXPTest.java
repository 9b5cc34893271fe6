package me.Telrara.DurEXP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.junit.After;
import org.junit.Test;

public class DurEXPTest {

	private final Server server = new Server();
	private final List<String> log = new ArrayList<>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	private void load() throws Exception {
		// This must come before server.load, because onEnable writes its version line while
		// loading.
		Logger.getLogger("Minecraft").addHandler(handler);
		server.load(Paths.get("target/classes"));
	}

	@After
	public void removeHandler() {
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	@Test
	public void enableLinksVaultProvidersAndDisableLogs() throws Exception {
		Permission permission = new Permission() {};
		Economy economy = new Economy() {};
		Chat chat = new Chat() {};
		server.getServicesManager().register(Permission.class, permission);
		server.getServicesManager().register(Economy.class, economy);
		server.getServicesManager().register(Chat.class, chat);
		load();
		// The expected text needs name DurEXP and version 1.0 in the built plugin.yml.
		assertTrue(log.contains("DurEXP Version 1.0 Has been Enabled!"));
		// This holds only because the providers were registered before load, which is when
		// onEnable looks them up.
		assertSame(permission, DurEXP.permission);
		assertSame(economy, DurEXP.economy);
		assertSame(chat, DurEXP.chat);
		server.disable();
		assertTrue(log.contains("DurEXP Has been Disabled!"));
	}

	private int exp(int amount, String... multipliers) {
		Player player = new Player("Alex");
		for (String multiplier : multipliers) {
			player.addPermission("doubleurexp.multiplier." + multiplier);
		}
		PlayerExpChangeEvent event = new PlayerExpChangeEvent(player, amount);
		server.getPluginManager().callEvent(event);
		return event.getAmount();
	}

	@Test
	public void multipliersStackAndTruncate() throws Exception {
		load();
		assertEquals(5, exp(5));
		// 5 × 2 × 3 = 30, whichever of the two handlers runs first.
		assertEquals(30, exp(5, "2", "3"));
		assertEquals(3, exp(7, "half"));
		assertEquals(0, exp(1, "half"));
		// 5 × 1.5 = 7.5, which is cut down to 7.
		assertEquals(7, exp(5, "1.5"));
	}

	@Test
	public void nestedMainCopyLoadsAndMultiplies() throws Exception {
		// This loads without load(), so no log handler is attached and only the amount is checked.
		server.load(Paths.get("../DurEXP-nested-main/target/classes"));
		assertEquals(30, exp(5, "2", "3"));
	}

	private Player player(String name, List<String> sent) {
		return new Player(name) {
			@Override
			public void sendMessage(String message) {
				sent.add(message);
			}
		};
	}

	@Test
	public void durexpAnswersOnlyHoldersOfUse() throws Exception {
		load();
		List<String> sent = new ArrayList<>();
		Player alex = player("Alex", sent);
		// Only Alex is granted the node, so the test passes only if Perm.ADMIN names it, compared
		// without regard to case.
		alex.addPermission("doubleurexp.use");
		server.dispatch(alex, "durexp", new String[0]);
		server.dispatch(player("Bob", sent), "durexp", new String[0]);
		// Both senders write to the same list, so the messages appear in dispatch order.
		assertEquals(Arrays.asList(
				ChatColor.GOLD + "Please refer to th bukkit page for a list of permissions, http://plugin-page.example/ ",
				ChatColor.DARK_RED + "You do not have permission to perform that command!"), sent);
	}
}
