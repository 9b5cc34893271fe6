// Stand-in for Bukkit's ChatColor: the colour codes that the plug-in's messages start with.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), DARK_RED('4');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
