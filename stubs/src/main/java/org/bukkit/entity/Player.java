/*
 * hasPermission only looks in the nodes typed at join and ignores op, unlike Bukkit, where an
 * operator holds every node whose default is op.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's Player: a player typed in at the stand-in server's console. What the
 * game would show them is printed as "[name] ...".
 */
public class Player implements CommandSender {
	String name;
	boolean op;
	Set<String> permissions;
	PrintStream out;
	public Inventory open;

	public Player(String name, boolean op, Set<String> permissions, PrintStream out){
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName(){
		return name;
	}

	public boolean hasPermission(String node){
		return permissions.contains(node);
	}

	public boolean isOp(){
		return op;
	}

	public void sendMessage(String message){
		out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inv){
		open = inv;
		out.println("[" + name + "] opens \"" + inv.getTitle() + "\" (" + inv.getSize() + " slots)");
		for(int i = 0; i < inv.getSize(); i++){
			ItemStack item = inv.getItem(i);
			if(item != null){
				ItemMeta m = item.getItemMeta();
				out.println("  " + i + ": " + item.getType() + ":" + item.getDurability() + " \"" + m.getDisplayName() + "\" ["
						+ (m.getLore() == null ? "" : String.join(" | ", m.getLore())) + "]" + (m.hasEnchants() ? " enchanted" : ""));
			}
		}
	}

	public void closeInventory(){
		if(open != null){
			open = null;
			out.println("[" + name + "] closes the inventory");
		}
	}
}
