package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin: what owns a registered listener.
 */
public interface Plugin {
}
