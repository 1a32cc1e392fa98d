/*
 * Unlike Bukkit's, getWhoClicked returns a Player rather than a HumanEntity.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's InventoryClickEvent: a player clicks a slot of an open inventory.
 */
public class InventoryClickEvent {
	Player whoClicked;
	ItemStack currentItem;
	Inventory clickedInventory;
	boolean cancelled;

	public InventoryClickEvent(Player whoClicked, ItemStack currentItem, Inventory clickedInventory){
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
		this.clickedInventory = clickedInventory;
	}

	public Player getWhoClicked(){
		return whoClicked;
	}

	public ItemStack getCurrentItem(){
		return currentItem;
	}

	public Inventory getClickedInventory(){
		return clickedInventory;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
