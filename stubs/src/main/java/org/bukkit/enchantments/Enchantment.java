package org.bukkit.enchantments;

/**
 * Stand-in for Bukkit's Enchantment: the one the plugin puts on a selected colour.
 */
public enum Enchantment {
	KNOCKBACK
}
