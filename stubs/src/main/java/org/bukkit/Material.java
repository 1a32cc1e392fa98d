package org.bukkit;

/**
 * Stand-in for Bukkit's Material: the item types the plugin uses, and AIR for an empty slot.
 */
public enum Material {
	AIR, WOOL, MAP, BARRIER, THIN_GLASS, GOLD_BLOCK, STAINED_GLASS_PANE
}
