// Stand-in for Bukkit's Player: a named command sender on the stand-in server.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name) {
		super(name);
	}
}
