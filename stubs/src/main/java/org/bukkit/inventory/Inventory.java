package org.bukkit.inventory;

/**
 * Stand-in for Bukkit's Inventory: a titled row of slots.
 */
public class Inventory {
	ItemStack[] items;
	String title;

	public Inventory(int size, String title){
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public int getSize(){
		return items.length;
	}

	public ItemStack getItem(int slot){
		return items[slot];
	}

	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}
}
