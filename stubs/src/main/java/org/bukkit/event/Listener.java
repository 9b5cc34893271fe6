// Stand-in for Bukkit's Listener: a class whose @EventHandler methods can be registered.
package org.bukkit.event;

public interface Listener {
}
