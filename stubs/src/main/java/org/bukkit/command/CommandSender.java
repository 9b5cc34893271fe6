// Stand-in for Bukkit's CommandSender: holds granted nodes, compared without regard to case as
// on a real server, and prints each message it is sent on the console.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
