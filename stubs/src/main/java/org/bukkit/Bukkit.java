package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Stand-in for Bukkit's static entry point: hands on to the running stand-in server.
 */
public class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}

	/**
	 * The online player with exactly this name, else the first whose name starts with it,
	 * ignoring case; null when none matches.
	 */
	public static Player getPlayer(String name){
		Player exact = server.players.get(name);
		if(exact != null){
			return exact;
		}
		for(Player p : server.players.values()){
			if(p.getName().toLowerCase().startsWith(name.toLowerCase())){
				return p;
			}
		}
		return null;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title){
		return new Inventory(size, title);
	}
}
